/*
 * Lists phrases in a RecyclerView, each row showing one language's text with its flag, a like
 * heart and a card that opens the phrase. A language index is read once at construction and picks
 * both the text shown and the field that filter searches. listdata is the list the RecyclerView
 * reads and filter rewrites, while wordList keeps every phrase passed in; both hold the same
 * BaseModel objects, so a like set through one is seen through the other. Like changes are saved
 * through DataBaseAccess and pushed to FragmentLiked.adapter, and other screens call refreshList
 * to push theirs here.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerViewDictionaryAdapter extends RecyclerView.Adapter<RecyclerViewDictionaryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, kept by reference: filter clears and refills it in place, so the list
     * passed to the constructor changes too.
     */
    private List<BaseModel> listdata;
    private DataBaseAccess dataBaseAccess;
    private int language;
    /**
     * Highest position animated so far; -1 means none, so the first bind at position 0 slides in.
     */
    private int lastPosition = -1;
    /**
     * Snapshot of every phrase passed to the constructor; filter rebuilds listdata from it, so
     * this list must keep all of them.
     */
    private ArrayList<BaseModel> wordList;

    public RecyclerViewDictionaryAdapter(Context mContext, List<BaseModel> listdata) {
        this.mContext = mContext;
        this.listdata = listdata;
        wordList = new ArrayList<>();
        wordList.addAll(listdata);
        dataBaseAccess = DataBaseAccess.getInstance(this.mContext);
        // Read once, so a later change to the stored value is not picked up by this adapter; 0, 1
        // and 2 select Lang_1, Lang_2 and Lang_3.
        language = dataBaseAccess.getDictionaryLanguage(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_dictionary_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final BaseModel myListData = listdata.get(position);
        // A language value other than 0, 1 or 2 sets neither text nor flag, so a recycled holder
        // would keep its previous row's content.
        switch (language) {
            case 0:
                holder.flagImage.setImageResource(R.drawable.tm_flag);
                holder.mText.setText(myListData.getLang_1());
                break;
            case 1:
                holder.flagImage.setImageResource(R.drawable.uk_flag);
                holder.mText.setText(myListData.getLang_2());
                break;
            case 2:
                holder.flagImage.setImageResource(R.drawable.iran_flag);
                holder.mText.setText(myListData.getLang_3());
                break;

        }

        // The heart is set both ways on every bind, because a recycled holder may still show
        // another row's state.
        if(myListData.getLike() == 1)
            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_red);
        else
            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_24);

        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The toggle runs when the tap animation ends, not on the tap itself, and
                        // flips the current value: 0 becomes 1 and 1 becomes 0.
                        if (myListData.getLike() == 0) {
                            myListData.setLike(1);
                            Toast.makeText(mContext, R.string.word_added, Toast.LENGTH_LONG).show();
                        }
                        else {
                            myListData.setLike(0);
                            Toast.makeText(mContext, R.string.word_removed, Toast.LENGTH_LONG).show();
                        }

                        // Saved before the liked adapter reloads, since refreshAdapter rebuilds
                        // its list from the database; in the other order the liked list would miss
                        // this change.
                        dataBaseAccess.updatePhraseLike(myListData);
                        if (FragmentLiked.adapter != null)
                            FragmentLiked.adapter.refreshAdapter();
                        // Passing the phrase as a payload rebinds just this row, which redraws the
                        // heart from the new like value.
                        notifyItemChanged(holder.getAdapterPosition(), myListData);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);

            }
        });
        setAnimation(holder.itemView, position);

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
                        // Built when the animation ends, so the press effect plays before the
                        // dialog opens.
                        new DialogShowPhrase(mContext, myListData);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
            }
        });
    }

    /**
     * Slides a row in only the first time the list reaches a new, higher position: after positions
     * 0 to 7 are bound lastPosition is 7, so 8 animates but scrolling back to 3 does not.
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
        public ImageView flagImage;
        public ImageView likeImage;
        public CardView cardContainer;
        public TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mText = itemView.findViewById(R.id.rv_item_text);
            this.flagImage = itemView.findViewById(R.id.rv_item_flag);
            this.likeImage = itemView.findViewById(R.id.rv_item_like);
            this.cardContainer = itemView.findViewById(R.id.text_container);
        }
    }

    /**
     * Matches by id against the full wordList, so rows hidden by the current filter get the new
     * like value too. It stops at the first matching id and rebinds the phrase's row in listdata,
     * if it is on screen.
     */
    public void refreshList(BaseModel baseModel){
        for (int i = 0; i< wordList.size(); i++) {
            if (baseModel.getId() == wordList.get(i).getId()) {
                wordList.get(i).setLike(baseModel.getLike());
                // contains and indexOf go through BaseModel's equals; when nothing in listdata
                // matches, no row is notified.
                if (listdata.contains(wordList.get(i))) {
                    listdata.set(listdata.indexOf(wordList.get(i)), wordList.get(i));
                    notifyItemChanged(listdata.indexOf(wordList.get(i)), baseModel);
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public void filter(String text) {
        // The query and each field are lowercased with the default locale, so matching ignores
        // case: "sal" matches "Salam" as a substring. Any language other than 0 or 1 searches
        // Lang_3.
        text = text.toLowerCase(Locale.getDefault());
        listdata.clear();
        if (text.length() == 0)
            listdata.addAll(wordList);
        else {
            if (language == 0) {
                for (BaseModel baseModel : wordList) {
                    if (baseModel.getLang_1().toLowerCase(Locale.getDefault()).contains(text))
                        listdata.add(baseModel);
                }
            } else if (language == 1) {
                for (BaseModel baseModel : wordList) {
                    if (baseModel.getLang_2().toLowerCase(Locale.getDefault()).contains(text))
                        listdata.add(baseModel);
                }
            } else {
                for (BaseModel baseModel : wordList) {
                    if (baseModel.getLang_3().toLowerCase(Locale.getDefault()).contains(text))
                        listdata.add(baseModel);
                }
            }
        }
        // Any row may have changed, so all are rebound. lastPosition is not reset, so results at
        // positions already passed do not slide in.
        notifyDataSetChanged();
    }

}
