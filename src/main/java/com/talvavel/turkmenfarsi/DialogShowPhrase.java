/*
 * Builds and immediately shows a dialog for one phrase record, all inside the constructor, so
 * creating the object is what opens the dialog. Opening it marks an unviewed phrase as viewed and
 * saves that change. The dialog offers share, copy, like and close actions. Share and copy send
 * the same four-line text taken from the dialog's text views. Like toggles the record's flag,
 * saves it, and refreshes the liked and dictionary lists through the fragments' static adapters
 * when they exist.
 */
package com.talvavel.turkmenfarsi;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

public class DialogShowPhrase {
    /**
     * Kept for the click handlers, which need it for animations, resources, the clipboard, toasts
     * and the share chooser.
     */
    private Context mContext;
    private DataBaseAccess dataBaseAccess;

    public DialogShowPhrase(Context context, BaseModel myListData) {
        this.mContext = context;
        dataBaseAccess = DataBaseAccess.getInstance(mContext);
        Dialog dialog = new Dialog(mContext);
        // The window animation style is set on the window attributes before the content is set and
        // the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations =R.style.ShowDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_phrase);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cardContainer = dialog.findViewById(R.id.dialog_card_container);

        // The viewed flag is written only on the first open, when it is 0. The viewed list's
        // adapter is then refreshed only if FragmentViewed holds one.
        if (myListData.getViewed() == 0){
            myListData.setViewed(1);
            dataBaseAccess.updateViewedPhrase(myListData);
            if (FragmentViewed.adapter != null) FragmentViewed.adapter.refreshAdapter();
        }

        TextView lang_1 = dialog.findViewById(R.id.dialog_text_lang_1);
        TextView lang_2 = dialog.findViewById(R.id.dialog_text_lang_2);
        TextView lang_3 = dialog.findViewById(R.id.dialog_text_lang_3);
        TextView transcription = dialog.findViewById(R.id.dialog_text_transcription);

        // The views are filled crosswise: the view with the lang_1 id shows lang_3 and the view
        // with the lang_3 id shows lang_1, while lang_2 and the transcription keep their own
        // views. Share and copy read from these views, so their text starts with lang_3.
        lang_1.setText(myListData.getLang_3());
        transcription.setText(myListData.getTranscription());
        lang_2.setText(myListData.getLang_2());
        lang_3.setText(myListData.getLang_1());


        //Share Button
        ImageView share = dialog.findViewById(R.id.dialog_share_image);
        // Sends the four lines as plain text, with the app name as subject, through a chooser
        // titled with the share string.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.listen_animation));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT,
                        lang_1.getText() + "\n" +
                        lang_2.getText() + "\n" +
                        lang_3.getText() + "\n" +
                        transcription.getText());
                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.share)));
            }
        });

        //Copy Button
        ImageView copy = dialog.findViewById(R.id.dialog_copy_image);
        // Puts the same four lines on the clipboard under the app-name label and confirms with a
        // toast.
        copy.setOnClickListener(view -> {
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.listen_animation));
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText(mContext.getResources().getString(R.string.app_name),
                    lang_1.getText() + "\n" +
                    lang_2.getText() + "\n" +
                    lang_3.getText() + "\n" +
                    transcription.getText());
            clipboardManager.setPrimaryClip(data);
            Toast.makeText(mContext, R.string.copied, Toast.LENGTH_LONG).show();
        });

        //Like Button
        ImageView imageLike = dialog.findViewById(R.id.dialog_like_image);
        // A like value of 1 shows the filled icon; any other value shows the outline.
        if (myListData.getLike() == 1) imageLike.setImageResource(R.drawable.ic_baseline_favorite_red);
        else imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_black_24);

        // The like toggles only when the tap animation ends: 0 becomes 1 with the added toast, and
        // any other value becomes 0 with the removed toast.
        imageLike.setOnClickListener(view -> {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.listen_animation);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (myListData.getLike() == 0){
                        myListData.setLike(1);
                        imageLike.setImageResource(R.drawable.ic_baseline_favorite_red);
                        Toast.makeText(mContext, R.string.word_added, Toast.LENGTH_LONG).show();
                    }else {
                        myListData.setLike(0);
                        imageLike.setImageResource(R.drawable.ic_baseline_favorite_border_black_24);
                        Toast.makeText(mContext, R.string.word_removed, Toast.LENGTH_LONG).show();
                    }

                    // The new value is saved before the liked list is refreshed and the dictionary
                    // list is given the changed record.
                    dataBaseAccess.updatePhraseLike(myListData);

                    if (FragmentLiked.adapter != null) FragmentLiked.adapter.refreshAdapter();
                    if (FragmentDictionary.adapter != null) FragmentDictionary.adapter.refreshList(myListData);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            view.startAnimation(anim);

        });

        //Close Button
        ImageView close = dialog.findViewById(R.id.dialog_close_image);
        // Closing only dismisses the dialog, since like and viewed changes are saved as they
        // happen.
        close.setOnClickListener((view) -> dialog.dismiss());

        dialog.show();

    }
}
