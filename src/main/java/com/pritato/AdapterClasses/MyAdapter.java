/*
 * Supplies the fragment for each tab of a market's game screen. The fragment class is chosen from
 * that tab's market game id, and every fragment gets the same market id, name and status.
 */
package com.pritato.AdapterClasses;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritato.Models.TabGameList;
import com.pritato.TabFragments.CategoriesGameFragment;
import com.pritato.TabFragments.JantariFragment;
import com.pritato.TabFragments.OpenGameFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;
    List<TabGameList> list = new ArrayList<>();
    String gameId="";

    String marketId;
    String marketName="";
    String marketStatus="";

    /**
     * The tab count is taken as given rather than from the list. Because getItem and getPageTitle
     * index the list by position, the list needs at least totalTabs entries.
     */
    public MyAdapter(Context context, FragmentManager fm, int totalTabs, List<TabGameList> list,String marketId,String marketName,String marketStatus) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
        this.list = list;
        this.marketId = marketId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
    }

    // this determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {

        gameId = list.get(position).getMarket_game_id();

        // Ids are compared with case ignored. "1" gives CategoriesGameFragment, "2" gives
        // OpenGameFragment, "3" and "4" both give JantariFragment with their own id, and any other
        // id yields null.
        if (gameId.equalsIgnoreCase("1")) {
            return new CategoriesGameFragment(marketId, list.get(position).getMarket_game_id(),marketName,marketStatus);
        }
        else if (gameId.equalsIgnoreCase("2"))
        {
            return new OpenGameFragment(marketId, list.get(position).getMarket_game_id(),marketName,marketStatus);
        }
        else if (gameId.equalsIgnoreCase("3") || gameId.equalsIgnoreCase("4"))
        {
            return new JantariFragment(marketId, list.get(position).getMarket_game_id(),marketName,marketStatus);
        }
        else {
            return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position gets its tab's name as the title.
        return list.get(position).getTab_game_name();
    }
}
