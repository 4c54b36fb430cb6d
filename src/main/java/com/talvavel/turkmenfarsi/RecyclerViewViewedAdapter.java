/*
 * Lists phrases marked as viewed and shows each one's text with a matching flag. The constructor
 * sorts the list once by the text column that matches the app language: 0, 1 or 2 pick lang_1,
 * lang_2 or lang_3. Tapping the remove icon clears the phrase's viewed flag in the database and
 * drops it from the list. Tapping the card opens the phrase dialog after the press animation.
 * refreshAdapter reloads the list from the database, while clear empties it on screen only.
 */
package com.talvavel.turkmenfarsi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerViewViewedAdapter extends RecyclerView.Adapter<RecyclerViewViewedAdapter.ViewHolder> {
    private List<BaseModel> listdata;

    private Context mContext;
    private DataBaseAccess dataBaseAccess;
    private int language;
    private int lastPosition = -1;

    public RecyclerViewViewedAdapter(Context context, List<BaseModel> listdata) {
        mContext = context;
        dataBaseAccess = DataBaseAccess.getInstance(context);
        this.listdata = listdata;
        // The sort reorders the caller's list itself, because this.listdata is the same reference.
        // String.compareTo orders by UTF-16 code units, so the sort is case-sensitive and a null
        // text throws NullPointerException. A language outside 0 to 2 leaves the order as given.
        language = dataBaseAccess.getLanguage(1);
        switch (language) {


            case 0:

                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel lhs, BaseModel rhs) {
                        return lhs.getLang_1().compareTo(rhs.getLang_1());
                    }
                });
                break;
            case 1:
                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel lhs, BaseModel rhs) {
                        return lhs.getLang_2().compareTo(rhs.getLang_2());
                    }
                });
                break;
            case 2:
                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel lhs, BaseModel rhs) {
                        return lhs.getLang_3().compareTo(rhs.getLang_3());
                    }
                });
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.recycler_view_viewed_item, parent, false);
        return new ViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final BaseModel myListData = listdata.get(position);

        // Holders are recycled, so for a language outside 0 to 2 neither the text nor the flag is
        // set and the row keeps what it last showed.
        switch (language) {

            case 0:
                holder.mText.setText(myListData.getLang_1());
                holder.flagImage.setImageResource(R.drawable.tm_flag);
                break;
            case 1:
                holder.mText.setText(myListData.getLang_2());
                holder.flagImage.setImageResource(R.drawable.uk_flag);
                break;
            case 2:
                holder.mText.setText(myListData.getLang_3());
                holder.flagImage.setImageResource(R.drawable.iran_flag);
                break;

        }


        holder.removeImage.setOnClickListener(view -> {

            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.listen_animation));
            // The flag is set on the model before the write because updateViewedPhrase stores the
            // model's current viewed value for its id.
            myListData.setViewed(0);
            dataBaseAccess.updateViewedPhrase(myListData);
            // The bound phrase itself is removed: earlier removals shift the items, and a second
            // tap before the next layout finds the row with no adapter position.
            listdata.remove(myListData);
            notifyDataSetChanged();

        });

        holder.cardContainer.setOnClickListener(view -> {
            Animation listenAnimation = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
            listenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The dialog receives the model captured at bind time, so it opens for the
                    // phrase this row showed when it was last bound.
                    new DialogShowPhrase(mContext,myListData);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(listenAnimation);
        });

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Same slide-in rule as the main list: only positions beyond the highest one so far are
     * animated, and removing rows never lowers lastPosition.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Reloads every row whose viewed_phrase is 1. The rows keep the query's order, because sorting
     * happens only in the constructor.
     */
    public void refreshAdapter() {
        listdata.clear();
        listdata.addAll(dataBaseAccess.getAllViewedPhrase());
        notifyDataSetChanged();
    }

    public void clear() {
        // The size is taken before clearing so that notifyItemRangeRemoved gets the number of rows
        // that were shown; for example, 5 rows give a start of 0 and a count of 5. The database is
        // not touched, so refreshAdapter brings the rows back.
        int size = listdata.size();
        listdata.clear();
        notifyItemRangeRemoved(0, size);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mText;
        public ImageView flagImage;
        public ImageView removeImage;
        public CardView cardContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.rv_item_text);
            flagImage = itemView.findViewById(R.id.rv_item_flag);
            removeImage = itemView.findViewById(R.id.rv_item_delete);
            cardContainer = itemView.findViewById(R.id.text_container);

        }


    }


}
