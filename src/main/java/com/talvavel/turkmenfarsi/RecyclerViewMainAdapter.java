/*
 * Shows the section list: each row gets the first-language text as HTML, an optional
 * second-language line, and an icon drawable looked up by name. The app language is read once from
 * the settings row with id 1. It decides whether the second line shows and which label is handed
 * to the test-choice dialog. A tap plays a press animation, then either shows a pending
 * interstitial ad and opens the dialog once the ad closes, or opens the dialog at once. Every view
 * holder creation starts a new ad load, and all rows share the one ad field that the load callback
 * fills.
 */
package com.talvavel.turkmenfarsi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public class RecyclerViewMainAdapter extends RecyclerView.Adapter<RecyclerViewMainAdapter.ViewHolder> {

    private List<SectionsModel> listdata;
    private AdRequest adRequest;
    private Context mContext;
    /**
     * Filled later by the load callback and cleared once an ad is shown or fails to show; while it
     * is null, a tap skips the ad.
     */
    private InterstitialAd mInterstitialAd;
    private DataBaseAccess dataBaseAccess;
    /**
     * Read only in the constructor, so a later change of the setting takes effect only with a new
     * adapter; value 2 switches rows to a single line.
     */
    private int language;



    /**
     * Highest position animated so far; starting at -1 lets position 0 be the first row to slide
     * in.
     */
    private int lastPosition = -1;

    public RecyclerViewMainAdapter(Context context, List<SectionsModel> listdata) {
        mContext = context;
        this.listdata = listdata;
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        language = dataBaseAccess.getLanguage(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.recycler_view_main_item, parent, false);
        // Runs once per created holder, not per bind, so several loads can be in flight. Each
        // finished load overwrites the shared field, and a late failure clears an ad that an
        // earlier load had filled.
        loadInterstitialAd();
        return new ViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SectionsModel myListData = listdata.get(position);

        holder.textFarsi.setText(Html.fromHtml(myListData.getLang_1()));

        // If the list comes from getAllSections with language 2, lang_2 is read from the same
        // column as lang_1, so the second line is hidden. Visibility is set in both branches
        // because holders are recycled.
        if (language == 2) {
            holder.textAppLanguage.setVisibility(View.GONE);
        } else {
            holder.textAppLanguage.setVisibility(View.VISIBLE);
            holder.textAppLanguage.setText(Html.fromHtml(myListData.getLang_2()));
        }
        // Resolves the icon by resource name through an android.resource URI, so getImage must
        // hold the name of a drawable in this package.
        String uri = "android.resource://com.talvavel.turkmenfarsi/drawable/" + myListData.getImage();
        holder.iconImage.setImageURI(Uri.parse(uri));

        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation listenAnimation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                listenAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The dialog opens only after the press animation ends. With a loaded ad
                        // it waits for the ad to be dismissed or to fail; with no ad it opens at once.
                        if (mInterstitialAd != null) {

                            // The cast requires the adapter's Context to be a MainActivity; any
                            // other Context throws ClassCastException here.
                            mInterstitialAd.show((MainActivity) mContext);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // An ad that can't be shown is dropped, and the dialog opens.
                                    mInterstitialAd = null;
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the field on show keeps one loaded ad from being
                                    // shown twice. Later taps open the dialog directly until
                                    // another holder creation loads a new ad.
                                    mInterstitialAd = null;

                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // The dialog gets the visible label and a 1-based section
                                    // number, so the row at adapter position 0 passes 1. If the
                                    // row is no longer bound, getAdapterPosition returns
                                    // NO_POSITION (-1) and 0 is passed.
                                    if (language == 2)
                                        new DialogShowTestChoice(mContext, String.valueOf(holder.textFarsi.getText()), holder.getAdapterPosition()+1);
                                    else
                                        new DialogShowTestChoice(mContext, String.valueOf(holder.textAppLanguage.getText()), holder.getAdapterPosition()+1);
                                }
                            });
                        } else {
                            if (language == 2)

                                new DialogShowTestChoice(mContext, String.valueOf(holder.textFarsi.getText()), holder.getAdapterPosition()+1);
                            else
                                new DialogShowTestChoice(mContext, String.valueOf(holder.textAppLanguage.getText()), holder.getAdapterPosition()+1);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(listenAnimation);

            }
        });

        setAnimation(holder.itemView, position);
    }

    /**
     * A row slides in only the first time its position is passed while scrolling down. Binding
     * positions 0, 1 and 2 animates all three; rebinding 1 on scroll-up does nothing, because 1 is
     * not greater than lastPosition 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Builds a request limited to G-rated content through the AdMob network extras, then loads an
     * interstitial for the unit id in the string resources. The result arrives later on the
     * callback, so mInterstitialAd has not changed yet when this returns.
     */
    private void loadInterstitialAd() {

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
         adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        InterstitialAd.load(mContext, mContext.getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                mInterstitialAd = null;
            }
        });
    }

    /**
     * Looks up the row's views once per holder so that binding skips the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textFarsi;
        public TextView textAppLanguage;
        public ImageView iconImage;
        public LinearLayout textContainer;
        public CardView cardContainer;

        public ViewHolder(View itemView) {

            super(itemView);


            this.textFarsi = itemView.findViewById(R.id.text_russian);
            this.textAppLanguage = itemView.findViewById(R.id.text_turkmen);
            this.iconImage = itemView.findViewById(R.id.item_icon);
            this.textContainer = itemView.findViewById(R.id.lv_item);
            this.cardContainer = itemView.findViewById(R.id.main_card_container);
        }
    }
}
