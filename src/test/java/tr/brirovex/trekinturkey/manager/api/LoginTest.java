/*
 * Logs in through App's ApiEndpoint with the fields encoded as the login screen encodes them,
 * waits on the main looper for the asynchronous reply, and checks both the user parsed from a
 * successful login and the refusal given for a wrong phone or password.
 */
package tr.brirovex.trekinturkey.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tr.brirovex.trekinturkey.TestSupport;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.account.LoginResponse;
import tr.brirovex.trekinturkey.util.Base64;

/** account_panel/login_in.php through App's own ApiEndpoint against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /** Sends the fields as WelcomeActivity2 does: Base64, language "1" in param4, the rest empty. */
    private static LoginResponse logIn(String phone, String password) {
        // Holds either the reply body or the failure, whichever callback runs first; waitFor polls
        // it until it is no longer null.
        AtomicReference<Object> result = new AtomicReference<>();
        String empty = Base64.encode("");
        // Phone, password and the other filled fields are Base64 text, and the unused ones carry
        // the encoding of the empty string.
        TestSupport.app().getApiEndpoint().createLoginRequest(Base64.encode(phone), Base64.encode(password), empty,
                empty, Base64.encode("1"), Base64.encode("A"), empty, empty, empty, empty, empty, empty, empty, empty, empty)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        result.set(response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        result.set(t);
                    }
                });
        Object reply = TestSupport.waitFor(result::get);
        // A transport failure fails the test with its cause instead of being returned as a reply.
        if (reply instanceof Throwable) throw new AssertionError((Throwable) reply);
        return (LoginResponse) reply;
    }

    @Test
    public void rightPasswordGivesTheStoredUserAndWrongOneARefusal() {
        // The phone is given in the same masked form as the seed row.
        LoginResponse ok = logIn("(0533) 987-6543", "mehmet456");
        assertTrue(ok.isSuccess());
        User user = ok.getUser();
        // A successful login fills the station from the seed row and leaves instagram as an empty
        // string rather than "-".
        assertEquals(Arrays.asList("2", "Mehmet", "Demir", "(0533) 987-6543", "Kızılay", ""), Arrays.asList(user.getId(),
                user.getName(), user.getSurname(), user.getMobile(), user.getUserStation(), user.getInstagram()));

        // The right password with another user's phone is refused with the server's message.
        LoginResponse wrong = logIn("05321234567", "mehmet456");
        assertFalse(wrong.isSuccess());
        assertEquals("Telefon numarası veya şifre hatalı.", wrong.getMessage());
        // An unknown number with an empty password is refused too.
        assertFalse(logIn("05000000000", "").isSuccess());
    }
}
