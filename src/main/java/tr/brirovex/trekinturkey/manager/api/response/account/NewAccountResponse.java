package tr.brirovex.trekinturkey.manager.api.response.account;

import org.simpleframework.xml.Root;

/**
 * Reply to new_account.php, in the form of the login reply: part1 is the status ("OK" on success),
 * part2 the server's message for the user and part3 the new user's row, columns joined by [#].
 */
@Root(name = "response", strict = false)
public class NewAccountResponse extends LoginResponse {
}
