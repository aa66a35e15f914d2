/*
 * Builds a nine-page help walkthrough on top of the VerticalIntro screen: init registers one slide
 * per step, from registering the company profile through sending the work status, and the library
 * shows them in the order they are added. The overridden hooks fix the title, color the last
 * slide's bottom bar, log skip presses and page changes, and close the activity once Done is
 * pressed.
 */
package telmerel.workstatus.example.com.workstatus.help;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.luseen.verticalintrolibrary.VerticalIntro;
import com.luseen.verticalintrolibrary.VerticalIntroItem;

import telmerel.workstatus.example.com.workstatus.R;

public class Help extends VerticalIntro {
    @Override
    public void setTitle(CharSequence title) {
        // The passed title is ignored, so every caller, the library included, gets the same fixed
        // text.
        super.setTitle("Help Daily Work Status");

    }
    @Override
    protected void init() {
        // Slides share one background color and appear in the order they are added here, so a new
        // step must be added at its matching position.
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen2)
                .title("Register Company Profile  ")
                .build());

        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen3)
                .title("Register User Profile  ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen4)
                .title(" Register ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen5)
                .title(" Login  ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen6)
                .title(" User Profile Menu  ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen7)
                .title(" Add New Work Status  ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen8)
                .title(" Work Status Options  ")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen9)
                .title(" Gendrate Pdf")
                .build());
        addIntroItem(new VerticalIntroItem.Builder()
                .backgroundColor(R.color.baground_help)
                .image(R.drawable.screen10)
                .title(" Sent Work Status  ")
                .build());

        // Skip is offered, and vibration is switched on with intensity 20.
        setSkipEnabled(true);
        setVibrateEnabled(true);
        setVibrateIntensity(20);

        // The font is loaded from the app's assets under fonts/, so that file must ship with the
        // app.
        setCustomTypeFace(Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Regular.ttf"));
    }

    @Override
    protected Integer setLastItemBottomViewColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onSkipPressed(View v) {

        // Only logs, at error level; nothing here finishes the activity.
        Log.e("onSkipPressed ", "onSkipPressed");
    }

    @Override
    protected void onFragmentChanged(int currentFragmentPosition) {
        // Logs the position the library reports after each page change.
        Log.e("onFragmentChanged ",""+currentFragmentPosition);
    }

    @Override
    protected void onDonePressed() {
        // Finishing returns to whichever activity started the help.
        finish();
    }
}
