/*
 * Turns a section's title and number into a dialog of three buttons; each one starts its own
 * activity with both values as the extras "title_text" and "title_no" and then closes the dialog.
 * A fourth button only closes it. The title also fills the dialog's heading.
 */
package com.talvavel.turkmenfarsi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Builds and shows, from its constructor, the choice of a section's three screens: learn phrases,
 * first test and second test. No reference to the dialog is kept.
 */
public class DialogShowTestChoice {

    public DialogShowTestChoice(Context context, String title, int sectionNo) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.ShowDialogAnimation;
        // Android requires requestWindowFeature to run before setContentView; if it is called
        // after, it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_test_choice);
        // Set after setContentView so the dialog spans the screen's width, with a height that fits
        // the layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView titleText = dialog.findViewById(R.id.test_choice_title);
        titleText.setText(title);

        // Each choice starts its screen with the extras that screen reads.
        int[] choices = {R.id.test_choice_learn, R.id.test_choice_first_test, R.id.test_choice_second_test};
        Class<?>[] screens = {ActivityLearnPhrase.class, ActivityPhraseFirstTest.class, ActivityPhraseSecondTest.class};
        for (int i = 0; i < choices.length; i++) {
            // The loop index is not effectively final, so each lambda captures this local copy of
            // its class instead.
            Class<?> screen = screens[i];
            dialog.findViewById(choices[i]).setOnClickListener(view -> {
                Intent intent = new Intent(context, screen);
                intent.putExtra("title_text", title);
                intent.putExtra("title_no", sectionNo);
                context.startActivity(intent);
                dialog.dismiss();
            });
        }

        //Close Button
        dialog.findViewById(R.id.test_choice_close).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
