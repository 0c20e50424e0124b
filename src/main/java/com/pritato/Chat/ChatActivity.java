/*
 * Runs the member's chat screen. onCreate reads the member id from the CustomerDetails
 * preferences, then init wires the toolbar, list and send button, then getMessages loads the
 * thread. Sending posts the text and, on success, reloads the whole thread through getMessages
 * instead of appending locally. MessagingAdapter receives this activity as its click listener.
 * Taps on image rows therefore land in onClick, which reads the row's ImageView from a view tag
 * and shows its drawable full screen in a dialog.
 */
package com.pritato.Chat;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.MessagingAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.Message;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the admin: the member's messages through MessagingAdapter, and a field to send text.
 * A tap on an image row shows that image large in a dialog.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView toolbarTitle;
    RelativeLayout wallet;
    RecyclerView recyclerView;
    EditText edt_message;
    Button btn_send;
    ProgressBar progressBar;
    /**
     * Replaced with a new instance on every successful load, not updated in place.
     */
    MessagingAdapter adapter;
    LinearLayoutManager llm;
    /**
     * Starts empty and is swapped for the server's list on each successful load.
     */
    List<Message> messages = new ArrayList<>();
    /**
     * status holds the last answer's status and is shared by both request callbacks.
     */
    String memberId, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        SharedPreferences preferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // The member id must be read before init and getMessages, because both requests send it.
        // An absent id becomes the empty string, which still gets sent.
        memberId = preferences.getString("CustomerId", "");
        init();
        getMessages();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
        // The toolbar is shared with other screens, so the wallet block is hidden and the title
        // set here.
        toolbarTitle.setText("Chat");

        recyclerView = findViewById(R.id.chatRecycler);
        llm = new LinearLayoutManager(this);
        // Stacking from the end puts the last message at the bottom and scrolls there when the
        // list loads.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);
        edt_message = findViewById(R.id.edt_message);
        btn_send = findViewById(R.id.btn_send);
        progressBar = new ProgressBar(this);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a message of only spaces counts as empty and is never sent.
                String text = edt_message.getText().toString().trim();
                if (text.isEmpty()) {
                    edt_message.setError("Please enter message");
                } else {
                    sendMessage(text);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getMessages() {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getMessages(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Retrofit delivers callbacks on the main looper (see AppConfig), so views and the
                // dialog can be touched here directly.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Any other status, or a missing list, leaves the adapter from the previous
                    // load on screen.
                    if (status.equalsIgnoreCase("success") && response.body().getMessages() != null) {
                        messages = response.body().getMessages();
                        // This activity is passed twice, once as a context and once as the click
                        // listener that receives image taps.
                        adapter = new MessagingAdapter(messages, ChatActivity.this, ChatActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // The dialog is hidden on failure too; otherwise the non-cancelable wait dialog
                // would stay up.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    private void sendMessage(String text) {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.sendMessage(memberId, text).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // On success the field is cleared and the thread fetched again, so a new wait
                    // dialog opens right after this one closes.
                    if (status.equalsIgnoreCase("success")) {
                        edt_message.setText("");
                        getMessages();
                    } else {
                        Toast.makeText(getApplicationContext(), "Message Can't Send", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Image rows: the row's layout_dialog holds its ImageView under R.integer.type2.
     */
    @Override
    public void onClick(View view) {
        // The adapter must have stored the row's ImageView under the R.integer.type2 tag; this
        // method reads it back from the tapped view.
        ImageView imgMsg = (ImageView) view.getTag(R.integer.type2);
        Dialog dialog = new Dialog(this);
        ImageView imageView = new ImageView(this);
        // The dialog shares the row's drawable object rather than loading the image again.
        imageView.setImageDrawable(imgMsg.getDrawable());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The content params alone size only the ImageView, so setting the window layout as well
        // makes the dialog itself fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
