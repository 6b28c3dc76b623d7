/*
 * Runs a one-to-one chat with the ChatFriend passed in the start intent. It shows the friend's
 * avatar and name, loads and refreshes the message list, and sends new messages. Every message
 * load clones one prepared Call, mGetChatMessages, which initScreen builds once. Loads are
 * triggered by the 500 ms Handler timer, by a "trekinturkey_conversation" broadcast while the
 * screen is resumed, and by a successful send, and each reply replaces mChatMessages and scrolls
 * to the end. A separate chat-status request sends itself again from its own callbacks while
 * mIsGettingChat is true. onResume and onPause set and clear Constants.SELECTED_CHAT_ID and the
 * receiver, and onStop and onRestart stop and restart the timer.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.adapter.ConversationListAdapter;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.ChatMessage;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetChatMessagesResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetChatStatusResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendChatMessageResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ConversationsActivity extends BaseActivity implements View.OnClickListener {

    public static boolean visible;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvConversations)
    RecyclerView rvConversations;
    @BindView(R.id.bSend)
    ImageView bSend;

    static Handler myHandler;

    /**
     * The key is shared by start and initScreen. The extra must be a ChatFriend, because
     * initScreen casts it and reads its id at once.
     */
    public static String EXTRA_FRIEND = "extra.Friend";
    private ChatFriend mFriend;

    private List<ChatMessage> mChatMessages;

    /**
     * These are encoded once in initScreen, only to build mGetChatMessages. The status and send
     * requests encode their own local copies of the ids.
     */
    String encodedSenderId;
    String encodedReceiverId;
    String encodedLanguageId;
    String encodedDeviceType;

    private ConversationListAdapter mConversationListAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Stays true until onStop. The chat-status requests check it to decide whether to send the
     * next one, and the timer whether to send the status itself.
     */
    private boolean mIsGettingChat = true;

    /**
     * This call is never enqueued itself. Retrofit runs a Call only once, so each load enqueues a
     * clone of it.
     */
    private Call<GetChatMessagesResponse> mGetChatMessages;

    /**
     * zaman is never reset, so only the first run of the timer has the countdown, and after
     * onRestart the very first tick already refreshes. Traced: run() at 0 ms takes 10 to 9, the
     * run at 4500 ms takes 1 to 0, and the run at 5000 ms sends the first timed refresh.
     */
    int zaman;
    Handler handle = null;
    Runnable runnable = null;

    public static void start(Context context, ChatFriend chatFriend) {
        Intent starter = new Intent(context, ConversationsActivity.class);
        starter.putExtra(EXTRA_FRIEND, chatFriend);
        context.startActivity(starter);
    }

    @Override
    public void initScreen() {

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        mFriend = (ChatFriend) getIntent().getSerializableExtra(EXTRA_FRIEND);
        // Stores the friend's id as decimal text, for example id 7 becomes "7".
        MainActivity.sSelectedChatId = "" + mFriend.getId();

        // The circular transform gets a border width of 5f and the white colour. The placeholder
        // shows while the photo loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(5f,
                getApplicationContext().getResources().getColor(R.color.colorWhite)));

        Glide
                .with(getApplicationContext())
                .load(mFriend.getPhoto())
                .centerInside()
                .apply(requestOptions)
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(ivAvatar);

        tvName.setText(mFriend.getName());

        mChatMessages = new ArrayList<>();

        // The cast holds only because mChatMessages is created as an ArrayList just above. Every
        // load refills this same list.
        mConversationListAdapter = new ConversationListAdapter((ArrayList<ChatMessage>) mChatMessages);

        // The layout is vertical and not reversed. Each load scrolls to the last position to show
        // the end of the list.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvConversations.setAdapter(mConversationListAdapter);
        rvConversations.setLayoutManager(mLinearLayoutManager);

        this.bindEvents();

        encodedSenderId = Base64.encode("" + getPreferences().getUser().getId());
        encodedReceiverId = Base64.encode("" + mFriend.getId());
        encodedLanguageId = Base64.encode(getPreferences().getLanguage());
        encodedDeviceType = Base64.encode("A");

        // Built after the encoded fields it reads. Later loads keep these values, including the
        // language read here.
        mGetChatMessages = getApp().getApiEndpoint().getChatMessages(encodedSenderId, encodedReceiverId,
                encodedLanguageId, encodedDeviceType);

        // Loads the messages at once and starts the status chain, which then runs on its own until
        // onStop.
        sendGetMessagesRequest();
        sendGetChatStatusRequest();


        // Ticks every 500 ms from initScreen to onStop and again from onRestart; after the first 10
        // ticks it refreshes the messages on every tick, and the status once its chain has ended
        zaman = 10;
        handle = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                if (zaman != 0) {
                    zaman--;


                } else {
                    // Removes any tick still queued before this one is posted again at the end, so
                    // an extra direct run() does not leave two ticks running.
                    handle.removeCallbacks(runnable);
                    // The status chain started in initScreen repeats itself until onStop; only once
                    // it has ended does the tick send the status, one request per tick.
                    if (!mIsGettingChat) {
                        sendGetChatStatusRequest();
                    }
                    sendGetMessagesRequest();

                }

                // Each tick is posted again without waiting for earlier loads. Every reply
                // replaces the whole list, so the screen shows whichever reply arrives last.
                handle.postDelayed(runnable, 500);


            }
        };

        // The first tick runs synchronously inside initScreen.
        runnable.run();
    }

    @Override
    public void bindEvents() {
        bSend.setOnClickListener(this);
        layBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener and are told apart by identity.
        if (bSend == v) {
            String message = etMessage.getText().toString();
            // Only zero-length text is skipped, so text made only of spaces is still sent.
            if (!TextUtils.isEmpty(message)) {
                sendChatMessageRequest(message);
                // The field is cleared as soon as the request is queued, so the text is gone even
                // if sending fails.
                etMessage.setText("");
            }
        }

        if (layBack == v) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conservations;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this friend's chat as the open one while the screen is resumed, and onPause sets
        // it back to the empty string.
        Constants.SELECTED_CHAT_ID = "" + mFriend.getId();

        // Paired with unregisterReceiver in onPause, which throws if the receiver is not
        // registered.
        registerReceiver(mMessageReceiver, new IntentFilter("trekinturkey_conversation"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constants.SELECTED_CHAT_ID = "";
        unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the status chain at its next callback and stops the timer until onRestart.
        // Cancelling the original call does not touch clones that are already queued.
        mIsGettingChat = false;
        handle.removeCallbacks(runnable);
        mGetChatMessages.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer stopped in onStop starts again with an immediate tick.
        runnable.run();
    }

    /**
     * The reload does not depend on the broadcast's extras; any matching broadcast reloads the
     * whole list.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");

            sendGetMessagesRequest();
        }
    };

    private void sendGetMessagesRequest() {
        mGetChatMessages.clone().enqueue(new Callback<GetChatMessagesResponse>() {
            @Override
            public void onResponse(Call<GetChatMessagesResponse> call, Response<GetChatMessagesResponse> response) {
                // The list is updated only when there is a body, getEncodedPart1() is not null and
                // getPart1() is not empty. Otherwise the messages on screen stay as they were.
                if (response.body() != null && response.body().getEncodedPart1() != null && !response.body().getPart1().equals("")) {
                    List<ChatMessage> responseList = response.body().getMessages();
                    mChatMessages.clear();
                    mChatMessages.addAll(responseList);
                    mConversationListAdapter.notifyDataSetChanged();

                    // For example, 12 messages scroll to position 11, and an empty list gives -1.
                    int lastPosition = mChatMessages.size() - 1;
                    rvConversations.scrollToPosition(lastPosition);

                    for (ChatMessage chatMessage : responseList) {
                        Logger.L("" + chatMessage.getType() + " " + chatMessage.getText());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetChatMessagesResponse> call, Throwable t) {
                Logger.L("Fail " + t.getMessage());
            }
        });
    }

    /**
     * The status reply is never read, and the callbacks only decide whether to send the next
     * request. While mIsGettingChat is true, each reply or failure is followed at once by a new
     * request with no delay, so the chain stops only at the first callback after onStop.
     */
    private void sendGetChatStatusRequest() {
        String encodedSenderId = Base64.encode("" + getPreferences().getUser().getId());
        String encodedReceiverId = Base64.encode("" + mFriend.getId());

        getApp().getApiEndpoint().getChatStatus(encodedSenderId, encodedReceiverId).enqueue(new Callback<GetChatStatusResponse>() {
            @Override
            public void onResponse(Call<GetChatStatusResponse> call, Response<GetChatStatusResponse> response) {
                if (mIsGettingChat) {
                    sendGetChatStatusRequest();
                }
            }

            @Override
            public void onFailure(Call<GetChatStatusResponse> call, Throwable t) {
                if (mIsGettingChat) {
                    sendGetChatStatusRequest();
                }
            }
        });
    }

    private void sendChatMessageRequest(String message) {
        Logger.L("SenderId: " + getPreferences().getUser().getId());
        Logger.L("Receiver: " + mFriend.getId());

        String encodedSenderId = Base64.encode("" + getPreferences().getUser().getId());
        String encodedReceiverId = Base64.encode("" + mFriend.getId());
        // The ids are encoded once, but the text is encoded twice because Base64.encode is applied
        // to its own output.
        String encodedMessage = Base64.encode(Base64.encode(message));

        getApp().getApiEndpoint().sendChatMessage(encodedSenderId, encodedReceiverId, encodedMessage).enqueue(new Callback<SendChatMessageResponse>() {
            @Override
            public void onResponse(Call<SendChatMessageResponse> call, Response<SendChatMessageResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // On success the messages are reloaded so the sent one appears. An error status
                // comes without a body and goes to onFailure, which shows the failure message.
                if (response.isSuccessful()) {
                    sendGetMessagesRequest();
                } else if (response.body() != null) {
                    Toast.makeText(ConversationsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendChatMessageResponse> call, Throwable t) {
                Toast.makeText(ConversationsActivity.this, "Mesaj gönderilirken bir hata oluştu. Tekrar deneyin.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
