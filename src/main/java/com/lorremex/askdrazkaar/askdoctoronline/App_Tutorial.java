/*
 * Runs a paged tutorial: a ViewPager shows the pages from App_Tutorial_Adapter. The Next button
 * advances one page, or finishes on page index 5, and Skip finishes at once. Finishing records the
 * tutorial as done through TutorialHandler and starts StartApp in a fresh task, clearing this
 * activity from the back stack. A page-change listener keeps the button label in step with the
 * page, so swipes and Next taps both update it.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorremex.askdrazkaar.askdoctoronline.Adapter.App_Tutorial_Adapter;

public class App_Tutorial extends AppCompatActivity {
    ViewPager viewpager;
    TextView skip_btn,Next_btn;
    /**
     * Copy of the pager's current index, refreshed on each Next tap before it is tested; nothing
     * relies on it between taps.
     */
    int position1 =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app__tutorial);

        viewpager = findViewById(R.id.viewpager);
        skip_btn = findViewById(R.id.skip_btn);
        Next_btn = findViewById(R.id.Next_btn);

        App_Tutorial_Adapter adapter = new App_Tutorial_Adapter(App_Tutorial.this);
        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only index 5 sets the label to Finish; indexes 0 to 4 set it back to Next, so
                // swiping back from the last page restores Next.
                if(position==0)
                {
                    Next_btn.setText("Next");
                }
                else if(position==1)
                {
                    Next_btn.setText("Next");
                }
                else if(position==2)
                {
                    Next_btn.setText("Next");
                }
                else if(position==3)
                {
                    Next_btn.setText("Next");
                }
                else if(position==4)
                {
                    Next_btn.setText("Next");
                }
                else if(position==5)
                {
                    Next_btn.setText("Finish");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new TutorialHandler(App_Tutorial.this).setTutorialState(true);
                Intent tIntent = new Intent(App_Tutorial.this, StartApp.class);
                // NEW_TASK with CLEAR_TASK drops this activity and everything below it, so Back
                // from StartApp does not return to the tutorial.
                tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(tIntent);

            }
        });

        Next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                position1 = viewpager.getCurrentItem();

                // Index 5 is taken as the last page, matching the Finish label set in
                // onPageSelected.
                if(position1 == 5) {

                    new TutorialHandler(App_Tutorial.this).setTutorialState(true);
                    Intent tIntent = new Intent(App_Tutorial.this, StartApp.class);
                    tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(tIntent);

                } else {

                    // Smooth-scrolls one page forward, e.g. on index 2 getItem(+1) returns 3;
                    // onPageSelected then fires and updates the label.
                    viewpager.setCurrentItem(getItem(+1), true);

                }
            }
        });
    }

    /**
     * Returns the current pager index plus i, with no clamping to the adapter's page count.
     */
    private int getItem(int i) {
        return viewpager.getCurrentItem() + i;
    }



}
