// Stand-in for the VerticalIntro library (not served by any registry): an activity that shows the
// pages added in init() one at a time, each a picture and a title on its colour, with Skip and
// Next; Next on the last page reads Done.
package com.luseen.verticalintrolibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, the intro builds its views in code and changes page only when Skip or Next is
 * tapped, with no swiping. The VerticalIntro library instead shows its pages in a pager that the
 * user swipes vertically.
 */
public abstract class VerticalIntro extends AppCompatActivity {
    private final List<VerticalIntroItem> items = new ArrayList<>();
    private boolean skipEnabled = true;
    private boolean vibrateEnabled;
    private int vibrateIntensity = 20;
    private Typeface typeface;
    private int position;

    private LinearLayout page;
    private LinearLayout bottomView;
    private ImageView image;
    private TextView title;
    private Button skip;
    private Button next;

    protected abstract void init();

    /** The colour resource of the bottom bar on the last page. */
    protected abstract Integer setLastItemBottomViewColor();

    protected abstract void onSkipPressed(View view);

    protected abstract void onFragmentChanged(int currentFragmentPosition);

    protected abstract void onDonePressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        page.addView(image);
        page.addView(title);
        root.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        bottomView = new LinearLayout(this);
        skip = new Button(this);
        skip.setText("Skip");
        next = new Button(this);
        bottomView.addView(skip);
        bottomView.addView(next);
        root.addView(bottomView);
        setContentView(root);

        init();
        skip.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSkipPressed(view);
                showPage(items.size() - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < items.size() - 1) {
                    showPage(position + 1);
                } else {
                    onDonePressed();
                }
            }
        });
        showPage(0);
    }

    private void showPage(int newPosition) {
        if (items.isEmpty()) {
            return;
        }
        boolean changed = newPosition != position;
        position = newPosition;
        VerticalIntroItem item = items.get(position);
        page.setBackgroundColor(ContextCompat.getColor(this, item.getBackgroundColor()));
        image.setImageResource(item.getImage());
        title.setText(item.getTitle());
        if (typeface != null) {
            title.setTypeface(typeface);
        }
        boolean last = position == items.size() - 1;
        next.setText(last ? "Done" : "Next");
        bottomView.setBackgroundColor(ContextCompat.getColor(this,
                last ? setLastItemBottomViewColor() : item.getBackgroundColor()));
        if (changed) {
            if (vibrateEnabled) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
            }
            onFragmentChanged(position);
        }
    }

    public void addIntroItem(VerticalIntroItem item) {
        items.add(item);
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setVibrateIntensity(int vibrateIntensity) {
        this.vibrateIntensity = vibrateIntensity;
    }

    public void setCustomTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }
}
