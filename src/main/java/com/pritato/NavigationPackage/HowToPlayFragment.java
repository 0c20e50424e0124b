/*
 * Shows a how-to-play description and a video link, both taken from the first refer-detail entry
 * that a fragment-scoped DataViewModel delivers. onCreateView finds the views, sets the click
 * handlers and then calls mutablelivedata() to subscribe. Tapping the link text opens the stored
 * link with ACTION_VIEW.
 */
package com.pritato.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritato.Models.ReferDetailModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {
    RelativeLayout layout;
    View view;
    TextView youtube_link;
    TextView  txt_Desc;
    DataViewModel mainViewModel;
    /**
     * Both start empty so the link tap can tell that nothing has been delivered yet.
     */
    String youlink="", descp="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view= inflater.inflate(R.layout.fragment_how_to_play, container, false);
         youtube_link=view.findViewById(R.id.youtube_link);
        txt_Desc=view.findViewById(R.id.txt_Desc);
         layout=view.findViewById(R.id.layout);
         // An empty listener still makes the layout clickable, so it consumes taps that land on
         // it.
         layout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

             }
         });
        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // youlink holds whatever the observer last delivered. Before any delivery it is
                // empty, and a tap opens nothing.
                if (youlink.isEmpty()) return;
                Intent i =new Intent(Intent.ACTION_VIEW,Uri.parse(youlink));
                startActivity(i);
            }
        });
         mutablelivedata();
        return  view;
    }
    public void mutablelivedata(){
        // Scoped to this fragment. The observer below is bound to the fragment view's lifecycle.
        mainViewModel=ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(@Nullable List<ReferDetailModel> referDetailModels) {
                if (referDetailModels!=null){
                    if (referDetailModels.size()>0){
                        // Only the first entry is read. A null or empty list keeps the previous
                        // link and description.
                        youlink=referDetailModels.get(0).getYoutubelink();
                        descp=referDetailModels.get(0).getPlaydescription();
                        youtube_link.setText(youlink);

                        try {
                            // The description is rendered as HTML. If that throws, the exception
                            // is swallowed and the text view keeps its previous content.
                            txt_Desc.setText(Html.fromHtml(descp));

                        }catch (Exception e){

                        }
                    }
                }
            }
        });
    }

}
