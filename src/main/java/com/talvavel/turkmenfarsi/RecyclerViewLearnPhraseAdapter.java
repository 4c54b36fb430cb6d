/*
 * Lists phrases for study in a RecyclerView: each row shows Lang_3 and its transcription, plus at
 * most one more language chosen by an index read once at construction. Tapping the heart flips the
 * phrase's like after a short animation, saves it through DataBaseAccess and updates the other
 * lists through the static FragmentLiked.adapter and FragmentDictionary.adapter fields when they
 * are set. Share and copy both build the same four-line text of all three languages and the
 * transcription, for a chooser or for the clipboard.
 */
package com.talvavel.turkmenfarsi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

import java.util.List;

public class RecyclerViewLearnPhraseAdapter extends RecyclerView.Adapter<RecyclerViewLearnPhraseAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read on each bind by position; this adapter never adds to or removes from it.
     */
    private List<BaseModel> listdata;
    private DataBaseAccess dataBaseAccess;
    private int language;
    private int lastPosition = -1;

    public RecyclerViewLearnPhraseAdapter(Context mContext, List<BaseModel> listdata) {
        this.mContext = mContext;
        this.listdata = listdata;
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        // Read once: 0 adds Lang_1, 1 adds Lang_2, and 2 leaves only Lang_3 and the transcription.
        language = dataBaseAccess.getLearnPhraseLanguage(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_learn_phrase_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final BaseModel myListData = listdata.get(position);

        holder.textLang_1.setText(myListData.getLang_3());
        holder.text_trans.setText(myListData.getTranscription());

        // No branch sets a view back to VISIBLE. That works because language is fixed for this
        // adapter, so every recycled holder hides the same views; any other value leaves both
        // views as the layout defines them.
        switch (language) {
            case 0:
                holder.textLang_2.setVisibility(View.GONE);
                holder.textLang_3.setText(myListData.getLang_1());
                break;
            case 1:
                holder.textLang_2.setText(myListData.getLang_2());
                holder.textLang_3.setVisibility(View.GONE);
                break;
            case 2:
                holder.textLang_2.setVisibility(View.GONE);
                holder.textLang_3.setVisibility(View.GONE);
                break;
        }

        // Set both ways on each bind, since a recycled holder may still show another row's heart.
        if(myListData.getLike() == 1)
            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_red);
        else
            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_black_24);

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
                        // The icon changes here at once, and the row is also rebound below; both
                        // read the new like value.
                        if (myListData.getLike() == 0) {
                            myListData.setLike(1);
                            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_red);
                            Toast.makeText(mContext, R.string.word_added, Toast.LENGTH_LONG).show();
                        }
                        else {
                            myListData.setLike(0);
                            holder.likeImage.setImageResource(R.drawable.ic_baseline_favorite_border_black_24);
                            Toast.makeText(mContext, R.string.word_removed, Toast.LENGTH_LONG).show();
                        }


                        // Saved first, because FragmentLiked's refreshAdapter reloads liked
                        // phrases from the database. The dictionary adapter then finds the phrase
                        // with the same id and copies this like value into it.
                        dataBaseAccess.updatePhraseLike(myListData);
                        notifyItemChanged(holder.getAdapterPosition(), myListData);
                        if (FragmentLiked.adapter != null)
                            FragmentLiked.adapter.refreshAdapter();
                        if (FragmentDictionary.adapter != null)
                            FragmentDictionary.adapter.refreshList(myListData);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);

            }
        });

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation only decorates the tap; the share sheet opens right away without
                // waiting for it to end.
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                view.startAnimation(anim);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Four lines: Lang_1, Lang_2, Lang_3, then the transcription; the copy button
                // below builds the same text, labelled with the app name.
                String shareBody = myListData.getLang_1() + "\n" + myListData.getLang_2() + "\n" + myListData.getLang_3() + "\n" + myListData.getTranscription();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share)));
            }
        });

        holder.copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
                view.startAnimation(anim);

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                String clipBody = myListData.getLang_1() + "\n" + myListData.getLang_2() + "\n" + myListData.getLang_3() + "\n" + myListData.getTranscription();
                ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.app_name), clipBody);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(mContext, R.string.copied, Toast.LENGTH_LONG).show();
            }
        });

        setAnimation(holder.itemView, position);

    }


    /**
     * Same rule as in the dictionary list: only a position beyond lastPosition slides in, so
     * scrolling back does not replay it.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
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
     * Views are looked up once per holder, not on each bind. The field names and view ids differ:
     * textLang_1, the line that shows Lang_3, is the view with id learn_phrase_text_arabic.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView shareImage;
        public ImageView copyImage;
        public ImageView likeImage;
        public TextView textLang_1;
        public TextView textLang_2;
        public TextView textLang_3;
        public TextView text_trans;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textLang_1 = itemView.findViewById(R.id.learn_phrase_text_arabic);
            this.textLang_2 = itemView.findViewById(R.id.learn_phrase_text_russian);
            this.textLang_3 = itemView.findViewById(R.id.learn_phrase_text_turkmen);
            this.text_trans = itemView.findViewById(R.id.learn_phrase_text_transcription);
            this.shareImage = itemView.findViewById(R.id.learn_phrase_share_image);
            this.copyImage = itemView.findViewById(R.id.learn_phrase_copy_image);
            this.likeImage = itemView.findViewById(R.id.learn_phrase_like_image);

        }
    }

}
