/*
 * Feeds the home banner slider with images from packaged drawable resources. It starts with an
 * empty list, so the slider has no pages until renewItems supplies banners.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritato.Models.BannerModel;
import com.pritato.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the home banner slider, one image per BannerModel.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    Context context;
    /**
     * Starts empty so getCount works before renewItems is first called.
     */
    List<BannerModel> sliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws the pages.
     */
    public void renewItems(List<BannerModel> sliderItems) {
        // The argument must be non-null, because getCount calls size() on it.
        this.sliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // getDrawable yields the resource id that setImageResource takes, so each page shows a
        // packaged image, not one loaded from a link.
        viewHolder.imageView.setImageResource(sliderItems.get(position).getDrawable());
    }

    @Override
    public int getCount() {
        // The page count follows the list currently held, whether the initial empty one or the
        // last renewed.
        return sliderItems.size();
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSliderItem);
        }
    }
}
