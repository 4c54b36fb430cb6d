/*
 * Lists liked phrases in a RecyclerView, each row one language's text with its flag, a remove
 * button and a card that opens the phrase. The constructor sorts the caller's list in place by the
 * field the stored language index selects, and the same index picks the text and flag shown.
 * Removing a row clears the like in the database and updates FragmentDictionary.adapter by id.
 * refreshAdapter, which the other two adapters call after a like change, reloads the whole list
 * from DataBaseAccess.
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

public class RecyclerViewLikedAdapter extends RecyclerView.Adapter<RecyclerViewLikedAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself: sorted here, shortened by the remove button, and cleared and
     * refilled by refreshAdapter.
     */
    private List<BaseModel> listdata;
    private int language;
    private DataBaseAccess dataBaseAccess;
    private int lastPosition = -1;

    public RecyclerViewLikedAdapter(Context mContext, List<BaseModel> listdata) {
        this.mContext = mContext;
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        this.listdata = listdata;
        // Read through getLanguage and only once; a value other than 0 to 2 leaves the list
        // unsorted and makes each bind set no text or flag.
        language = dataBaseAccess.getLanguage(1);
        switch (language)
        {
            case 0:
                // String.compareTo orders by character code, so capitals come first: "Zebra" sorts
                // before "apple".
                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel one, BaseModel other) {
                        return one.getLang_1().compareTo(other.getLang_1());
                    }
                });
                break;
            case 1:
                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel one, BaseModel other) {
                        return one.getLang_2().compareTo(other.getLang_2());
                    }
                });
                break;
            case 2:
                Collections.sort(this.listdata, new Comparator<BaseModel>() {
                    @Override
                    public int compare(BaseModel one, BaseModel other) {
                        return one.getLang_3().compareTo(other.getLang_3());
                    }
                });
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_liked_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final BaseModel myListData = listdata.get(position);
        switch (language)
        {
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

        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                // The animation is started but not awaited; the like is cleared at once.
                view.startAnimation(anim);

                // Order: clear the like, save it, then update the dictionary by id, and only then
                // remove the row. The bound phrase is used, since a second tap before the next
                // layout finds the row with no adapter position.
                myListData.setLike(0);
                dataBaseAccess.updatePhraseLike(myListData);
                if (FragmentDictionary.adapter != null)
                    FragmentDictionary.adapter.refreshList(myListData);
                // remove(Object) drops the first element equal to the bound phrase, and
                // notifyDataSetChanged rebinds every row because later positions shift down by
                // one.
                listdata.remove(myListData);
                notifyDataSetChanged();
            }
        });

        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opened only once the press animation ends.
                        new DialogShowPhrase(mContext, myListData);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
            }
        });

        setAnimation(holder.itemView, position);
    }



    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Positions past lastPosition slide in once: with rows 0 to 5 bound, 6 animates and 2 does
     * not. Removals shift positions, but lastPosition stays where it was.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView removeImage;
        public ImageView flagImage;
        public CardView cardContainer;
        public TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mText = itemView.findViewById(R.id.rv_item_text);
            this.flagImage = itemView.findViewById(R.id.rv_item_flag);
            this.removeImage = itemView.findViewById(R.id.rv_item_delete);
            this.cardContainer = itemView.findViewById(R.id.text_container);
        }
    }

    /**
     * Refills the same list object with the database's liked phrases. It does not sort, so after a
     * refresh the order is whatever getLikedPhrase returns, not the constructor's sorted order.
     */
    public void refreshAdapter() {
        listdata.clear();
        listdata.addAll(dataBaseAccess.getLikedPhrase());
        notifyDataSetChanged();
    }

}
