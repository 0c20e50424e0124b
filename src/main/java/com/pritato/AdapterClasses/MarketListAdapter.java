/*
 * Shows one card per market with its name, winning number, bid times, a betting status and a
 * countdown. Each bind restarts two things that live in the holder: a CountDownTimer set from the
 * market's duration in minutes, and a Shimmer on the status text. Because they live in the holder,
 * the next bind of that holder can cancel them. The member status passed to the constructor
 * decides the row layout. "pending" hides the betting area, the times and the play icon. Any other
 * status fills in the betting status and wires the card and the graph view to the caller's click
 * listener, with the position as tag.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.MarketListModel;
import com.pritato.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.Holder> {
    List<MarketListModel> marketList;
    MarketListModel model;
    int count=30;
    Handler handler;
    CountDownTimer countDownTimer;
    String bettingStatus;
    String memberStatus;
    String market_type_string;
    public Context context;
    View.OnClickListener onClickListener;
    /**
     * Highest position that has received the shake animation so far; starting at -1 lets position
     * 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * memberStatus is fixed for the adapter's life; setData swaps only the market list.
     */
    public MarketListAdapter(Context context, List<MarketListModel> marketList, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketList = marketList;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_raw,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model=marketList.get(position);

        // Each bind cancels the holder's running countdown and starts one from this market's
        // duration, so a recycled holder counts down for the market it now shows.
        if (holder.counttimer != null) {
            holder.counttimer.cancel();
        }

        // The duration is read as minutes and converted to milliseconds, and ticks arrive about
        // once per second.
        holder.counttimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(model.getDuration()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the time left as hours, minutes within the hour and seconds within the
                // minute. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 -
                // 3720 = 5 seconds, shown as "01 : 02 : 05".
                String timeLeft = String.format(Locale.ENGLISH, "%02d : %02d : %02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)% TimeUnit.HOURS.toMinutes(1),

                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        // The text is written through the holder captured at bind time, so it
                        // keeps updating that holder until the holder's next bind cancels this
                        // timer.
                        holder.timer.setText(timeLeft);

            }

            @Override
            public void onFinish() {

            }
        }.start();


        if (marketList != null) {
            market_type_string=model.getMarket_type();
            holder.marketName.setText(model.getMarketName());
            holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            setAnimation(holder.marketWinningNumber,position);
            holder.marketOpenTime.setText(model.getMarketOpenTime());
            holder.marketCloseTime.setText(model.getMarketCloseTime());
            bettingStatus=model.getMarketActiveStatus();
            holder.img_graph.setOnClickListener(onClickListener);
            // The position tag lets the shared click listener tell which market's graph was
            // tapped.
            holder.img_graph.setTag(position);
            // Markets whose type matches "delhi" (case ignored) show their own delhi number in
            // place of the open number set just above.
            if (market_type_string.equalsIgnoreCase("delhi")){
                holder.marketWinningNumber.setText(model.getDelhiNumber());
            }
            else {

                holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            }


            // For a pending member (case ignored), the betting area, both times and the play icon
            // are hidden with GONE so they take no layout space; only the name is set again.
            if (memberStatus.equalsIgnoreCase("pending")) {
                holder.layout_relative.setVisibility(View.GONE);
                holder.marketOpenTime.setVisibility(View.GONE);
                holder.marketCloseTime.setVisibility(View.GONE);
                holder.imgPlayGame.setVisibility(View.GONE);
                holder.marketName.setText(model.getMarketName());

            } else {
                holder.marketName.setText(model.getMarketName());
                holder.marketOpenTime.setText("OPEN BID "+model.getMarketOpenTime());
                holder.marketCloseTime.setText("CLOSE BID "+model.getMarketCloseTime());
                bettingStatus=model.getMarketActiveStatus();
                market_type_string=model.getMarket_type();
                holder.img_graph.setOnClickListener(onClickListener);
                holder.img_graph.setTag(position);
                if (market_type_string.equalsIgnoreCase("delhi")){
                    holder.marketBettingStatus.setVisibility(View.VISIBLE);
                }
                 // Maps the status (case ignored) to a label and a colour. "Active" gives "BETTING
                 // ON" in green, while "Close", "Removed" and "betting" each get their own text in
                 // the button colour. Any other status leaves the text and colour as they were.
                 if (bettingStatus.equalsIgnoreCase("Active")) {
                    holder.marketBettingStatus.setText("BETTING ON");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context,R.color.green_col));



                } else if (bettingStatus.equalsIgnoreCase("Close")){
                    holder.marketBettingStatus.setText("BETTING RUNNING ONLY CLOSE TIME");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context,R.color.button_color));

                }
                else if (bettingStatus.equalsIgnoreCase("Removed") || bettingStatus.equalsIgnoreCase("betting")){
                    holder.marketBettingStatus.setText("BETTING CLOSE THIS MARKET");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context,R.color.button_color));

                }
                 // The card carries the position as its plain tag and itself under the
                 // game_list_recycler_position key, so the click listener can read both from the
                 // clicked view.
                 holder.game_list_linear_layout.setOnClickListener(onClickListener);
                 holder.game_list_linear_layout.setTag(position);
                 holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position,holder.game_list_linear_layout);
                holder.game_list_linear_layout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in));

                setAnimation(holder);


            }

        }
    }

    /**
     * Loops the shake endlessly on a view whose position is beyond every position shaken before.
     * Positions at or below lastPosition are skipped, so scrolling back does not start a new
     * shake.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_text);
            animation.setRepeatCount(Animation.INFINITE);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }



    /**
     * Restarts the holder's shimmer on the status text: a running one is cancelled and a new one
     * starts, so every bind leaves the status shimmering.
     */
    private void setAnimation(Holder animationItem) {
        if(animationItem.shimmer != null && animationItem.shimmer.isAnimating())
            animationItem.shimmer.cancel();
        animationItem.shimmer = new Shimmer();
        animationItem.shimmer.start(animationItem.marketBettingStatus);
        }



    /**
     * Replaces the list reference and rebinds every row, which restarts each visible row's
     * countdown and shimmer.
     */
    public void setData(List<MarketListModel> marketList) {
        this.marketList = marketList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    /**
     * Besides view references, each holder owns its running CountDownTimer and Shimmer, and this
     * is how a rebind finds and cancels the previous ones.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        TextView marketName;
        TextView marketWinningNumber;
        TextView marketOpenTime;
        TextView marketCloseTime;
        ShimmerTextView marketBettingStatus;
        CardView game_list_linear_layout;
        TextView img_graph;
        TextView timer;
        CountDownTimer counttimer;
        ImageView imgPlayGame;
        Shimmer shimmer;


        public Holder(View itemView) {
            super(itemView);

            marketName = itemView.findViewById(R.id.market_name);
            marketWinningNumber = itemView.findViewById(R.id.market_winning_number);
            marketOpenTime = itemView.findViewById(R.id.market_open_time);
            marketCloseTime = itemView.findViewById(R.id.market_close_time);
            marketBettingStatus = itemView.findViewById(R.id.market_betting_status_title);
            game_list_linear_layout = itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = itemView.findViewById(R.id.img_graph);
            timer = itemView.findViewById(R.id.timer);
            // layout_relative holds the layoutBetting view that pending rows hide.
            layout_relative=itemView.findViewById(R.id.layoutBetting);
            imgPlayGame=itemView.findViewById(R.id.imgPlayGame);
        }
        LinearLayout layout_relative;
    }
}
