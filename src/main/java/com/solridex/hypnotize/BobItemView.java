/*
 * Tile view for choosing a bob. Each constructor inflates the layout once, and updateUIStatus then
 * fills in the bob image, lock overlay and selection frame from the data passed in. Later,
 * BobItemSelected switches only the frame and hideLockView only hides the overlay.
 */
package com.solridex.hypnotize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BobItemView extends RelativeLayout {

    public boolean locked;
    public boolean selected;
    public int bobIndex;
    View rootView ;
    private View lockView;
    private ImageView bobImgView;
    private ImageView skinView;

    /**
     * Changes only the frame image and the selected field; locked and bobIndex keep their values.
     */
    public void BobItemSelected(boolean selected) {
        this.selected = selected;
        if(selected == false) {
            skinView.setImageResource(R.drawable.skinbox);
        }
        else
        {
            skinView.setImageResource(R.drawable.skinbox_select);
        }
    }

    public BobItemView(Context context) {
        super(context);
        init(context);
    }

    public BobItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BobItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        //Inflate the XML layout and link Views
        rootView = inflate(context, R.layout.layout_bob_item, this);

        // The inflated children are attached to this view, so these lookups find them inside this
        // tile. Each id must exist in the layout, or later calls fail with NullPointerException.
        lockView = rootView.findViewById(R.id.lockView);
        bobImgView = rootView.findViewById(R.id.bobImageView);
        skinView = rootView.findViewById(R.id.skinView);
    }

    //After inflation, method is called with individual data
    public void updateUIStatus(int bobIdx, boolean lockStatus, boolean selectdState) {

        this.locked = lockStatus;
        this.selected = selectdState;
        this.bobIndex = bobIdx;

        //Update the UI for this view individually
        //based the the data that is passed to the method

        if (Global.isUnlocked == true ||
                lockStatus == false) {
            // The overlay is hidden whenever the global unlock flag is set, even for a locked
            // tile. For example, locked true with Global.isUnlocked false shows the overlay.
            lockView.setVisibility(INVISIBLE);
        } else {
            lockView.setVisibility(VISIBLE);
        }

        if (selectdState == false) {
            skinView.setImageResource(R.drawable.skinbox);
        }
        else
        {
            skinView.setImageResource(R.drawable.skinbox_select);
        }


        // Indexes 0 to 5 each pick their own image; any other index, such as 6 or -1, keeps this
        // ball image.
        int resourceId = R.drawable.ball_big;

        switch (bobIndex) {
            case 0:
                resourceId = R.drawable.watch_big;
                break;
            case 1:
                resourceId = R.drawable.ball_big;
                break;
            case 2:
                resourceId = R.drawable.pendulum_big;
                break;
            case 3:
                resourceId = R.drawable.ring_big;
                break;
            case 4:
                resourceId = R.drawable.heart_bg;
                break;
            case 5:
                resourceId = R.drawable.bitcoin_big;
                break;
        }

        bobImgView.setImageResource(resourceId);
    }

    public void hideLockView() {
        lockView.setVisibility(INVISIBLE);
    }
}
