/*
 * Inflates its layout into itself as a centred vertical column and exposes the refresh button, so
 * a screen can attach its retry action.
 */
package main.java.com.zbzhi.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zbzhi.caesarcard.R;

/**
 * Shown when a page could not be loaded: a note and a refresh button.
 */
public class CarNoDataView extends LinearLayout {

    public View refreshButton;

    public CarNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true puts the layout's views inside this view, so the next line finds the
        // button.
        LayoutInflater.from(context).inflate(R.layout.car_no_data_view, this, true);
        refreshButton = findViewById(R.id.no_data_refresh_bt);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
