/*
 * Shows chat messages in four kinds of row, chosen by each message's type string: "1" sent text,
 * "2" sent image, "3" received text and "4" received image. getItemViewType turns the string into
 * the matching int, and onCreateViewHolder inflates the layout and holder for that int.
 * onBindViewHolder then casts the holder back by the same int before filling it. Image rows give
 * their position and image view as tags to the shared click listener.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pritato.Models.Message;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

public class MessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View.OnClickListener onClickListener;
    private List<Message> messages = new ArrayList<>();
    private Context context;

    public MessagingAdapter(List<Message> messages, Context context, View.OnClickListener onClickListener) {
        this.messages = messages;
        this.context = context;
        this.onClickListener = onClickListener;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside 1 to 4 returns null here, and getItemViewType yields the default 0
        // for any other type string.
        if (viewType == 1) {
            return new SentTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_text, parent, false));
        }
      else if (viewType == 2) {
            return new SentImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_img, parent, false));
        }
       else if (viewType == 3) {
            return new ReceivedTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_text, parent, false));
        }
       else if (viewType == 4) {
            return new ReceivedImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_img, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder mHolder, int position) {
        // The view type is worked out again from the message, so the cast below matches the holder
        // class that onCreateViewHolder made for it.
        int viewType = getItemViewType(position);
        final Message message = messages.get(position);

        if (viewType == 1) {
            SentTextHolder holder = (SentTextHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            holder.tvMessageContent.setText(message.getContent());
        }
        else if (viewType == 2) {
            SentImageHolder holder = (SentImageHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            // The position under R.integer.type and the ImageView under R.integer.type2 let the
            // click listener find the tapped message and its image without reaching into the
            // holder.
            holder.layout_dialog.setTag(R.integer.type,position);
            holder.layout_dialog.setTag(R.integer.type2,holder.imgMsg);
            holder.layout_dialog.setOnClickListener(onClickListener);
            // The message content is handed to Glide as the image source, and Glide loads it into
            // the row's image view.
            Glide.with(context).load(message.getContent()).into(holder.imgMsg);

        }
        else if (viewType == 3) {
            ReceivedTextHolder holder = (ReceivedTextHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            // Received rows also show the sender's username; sent holders have no username view.
            holder.tvUsername.setText(message.getUsername());
            holder.tvMessageContent.setText(message.getContent());
        }
        else if (viewType == 4) {
            ReceivedImageHolder holder = (ReceivedImageHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            holder.tvUsername.setText(message.getUsername());
            holder.layout_dialog.setTag(R.integer.type,position);
            holder.layout_dialog.setTag(R.integer.type2,holder.imgMsg);
            holder.layout_dialog.setOnClickListener(onClickListener);
            Glide.with(context).load(message.getContent()).into(holder.imgMsg);

        }


    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);

        // The match is exact and case sensitive, and calling equals on the type means it must not
        // be null.
        if (message.getType().equals("1")) {
            return 1;
        } else if (message.getType().equals("2")) {
            return 2;
        } else if (message.getType().equals("3")) {
            return 3;
        } else if (message.getType().equals("4")) {
            return 4;
        }
        // Any other type string falls back to the adapter's default view type, 0.
        return super.getItemViewType(position);
    }

    /**
     * Base for sent rows, holding only the time view that both sent layouts share.
     */
    class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView tvTime;


        public SentMessageHolder(View itemView) {
            super(itemView);


            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }


    /**
     * Base for received rows, adding the sender's username view to the time view.
     */
    class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView tvUsername;
        TextView tvTime;

        public ReceivedMessageHolder(View itemView) {
            super(itemView);

            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    class SentTextHolder extends SentMessageHolder {
        TextView tvMessageContent;

        public SentTextHolder(View itemView) {
            super(itemView);

            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        }
    }

    /**
     * Image rows keep the frame that takes clicks apart from the image it shows.
     */
    class SentImageHolder extends SentMessageHolder{
        ImageView imgMsg;
        FrameLayout layout_dialog;

        public SentImageHolder(View itemView) {
            super(itemView);

            imgMsg = itemView.findViewById(R.id.img_msg);
            layout_dialog=itemView.findViewById(R.id.layout_dialog);
        }
    }

    class ReceivedTextHolder extends ReceivedMessageHolder {
        TextView tvMessageContent;

        public ReceivedTextHolder(View itemView) {
            super(itemView);


            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        }
    }

    class ReceivedImageHolder extends ReceivedMessageHolder {
        ImageView imgMsg;
        FrameLayout layout_dialog;

        public ReceivedImageHolder(View itemView) {
            super(itemView);

            imgMsg = itemView.findViewById(R.id.img_msg);
            layout_dialog=itemView.findViewById(R.id.layout_dialog);

        }
    }

}
