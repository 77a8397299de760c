/*
 * Shows a screen of ten leg-exercise cards, and each card opens a dialog that shows one exercise
 * and lets the user step through the whole set. onCreate binds the cards, loads a bottom banner ad
 * and preloads a full-screen ad. Cards 1, 4, 6 and 10 try to show that full-screen ad before the
 * dialog opens; the others open it at once. Each click sets the shared field count, and
 * EX_DialogboxShow builds a new dialog, binds its views and then calls the matching count1 to
 * count10 method to fill them. The dialog's next and previous buttons move count within 1 to 10
 * and call the same fill methods.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LegExercises extends AppCompatActivity {
    /**
     * Ten tappable cards, one per exercise; each click handler stores that card's exercise number,
     * 1 to 10, in count before the dialog is built.
     */
    CardView leg_Card9,leg_Card10,jumpingjackbtn,lungeCardbtn,highlegCard3btn,frontleftthayCard4btn,frontrightthayCard5btn,glute_kick_back_left_oneCard6,glute_kick_back_right_oneCard7,leg_Card8;
    /**
     * Banner at the bottom of the screen; it is hidden for good if its ad fails to load.
     */
    AdView adsBottom;
    /**
     * The dialog and the views below are rebound on every EX_DialogboxShow call, so the fill
     * methods always write into the most recently created dialog.
     */
    Dialog infodailogbx;
    ImageView img_Chg_img;
    TextView point1txt,point2txt,point3txt,titletxt,item_notxt;
    String title="",str1="",str2="",str3="";
    Button prebtn,nxtbtn;
    /**
     * Exercise now shown, 1 to 10. It is shared by the card handlers, the fill dispatch and the
     * next and previous buttons, and no clamp leaves it outside that range.
     */
    int count=1;
    /**
     * Holds the frame animation of the current exercise; count4 and count5 set still images and do
     * not replace it.
     */
    AnimationDrawable animationDrawable;
    ImageButton videobtn;
    /**
     * Read only when the video button is clicked, so the button plays whichever exercise the fill
     * methods set last.
     */
    String videoId="";
    /**
     * Replaced by a new object on each requestInterstitial call, so a listener set on the old one
     * no longer applies once a fresh ad is requested.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Creates a new full-screen ad with the unit id from resources and starts loading it; loading
     * is asynchronous, so isLoaded stays false until the load finishes.
     */
    public void requestInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intercital_ads_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leg_exercises);
        jumpingjackbtn= findViewById(R.id.jumpingjackbtn);
        lungeCardbtn= findViewById(R.id.lungeCardbtn);
        highlegCard3btn= findViewById(R.id.highlegCard3btn);
        frontleftthayCard4btn= findViewById(R.id.frontleftthayCard4btn);
        frontrightthayCard5btn= findViewById(R.id.frontrightthayCard5btn);
        glute_kick_back_left_oneCard6= findViewById(R.id.glute_kick_back_left_oneCard6);
        glute_kick_back_right_oneCard7= findViewById(R.id.glute_kick_back_right_oneCard7);
        leg_Card8= findViewById(R.id.leg_Card8);
        leg_Card9= findViewById(R.id.leg_Card9);
        leg_Card10= findViewById(R.id.leg_Card10);
        adsBottom = findViewById(R.id.adsBottom);
        // Loads the banner first and attaches the listener next; a failed load sets the banner to
        // GONE so it takes no layout space.
        AdRequest adRequest = new AdRequest.Builder().build();
        adsBottom.loadAd(adRequest);
        adsBottom.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adsBottom.setVisibility(View.GONE);
            }
        });
        // Preloads the full-screen ad so it may be ready by the time the user taps a card that is
        // gated by an ad.
        requestInterstitial();
        jumpingjackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready, the dialog waits until the ad is closed or fails, then a
                // fresh ad is requested and exercise 1 is shown. Otherwise a reload starts and the
                // dialog opens at once. For example, a tap one second after launch, before loading
                // ends, takes the else branch.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is attached after show(), and count is set only inside its
                    // callbacks, so the dialog opens only when the ad goes away.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            count=1;
                            EX_DialogboxShow();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            requestInterstitial();
                            count=1;
                            EX_DialogboxShow();
                        }
                    });
                } else {
                    requestInterstitial();
                    count=1;
                    EX_DialogboxShow();
                }
            }
        });
        // Cards 2, 3, 5, 7, 8 and 9 skip the ad check and open the dialog straight away.
        lungeCardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=2;
                EX_DialogboxShow();
            }
        });
        highlegCard3btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=3;
                EX_DialogboxShow();
            }
        });
        frontleftthayCard4btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate as the first card, but the dialog opens at exercise 4.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            count=4;
                            EX_DialogboxShow();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            requestInterstitial();
                            count=4;
                            EX_DialogboxShow();
                        }
                    });
                } else {
                    requestInterstitial();
                    count=4;
                    EX_DialogboxShow();
                }
            }
        });
        frontrightthayCard5btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=5;
                EX_DialogboxShow();
            }
        });
        glute_kick_back_left_oneCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate, opening at exercise 6.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            count=6;
                            EX_DialogboxShow();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            requestInterstitial();
                            count=6;
                            EX_DialogboxShow();
                        }
                    });
                } else {
                    requestInterstitial();
                    count=6;
                    EX_DialogboxShow();
                }
            }
        });
        glute_kick_back_right_oneCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=7;
                EX_DialogboxShow();
            }
        });
        leg_Card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=8;
                EX_DialogboxShow();
            }
        });
        leg_Card9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=9;
                EX_DialogboxShow();
            }
        });
        leg_Card10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate, opening at exercise 10, the last exercise.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            count=10;
                            EX_DialogboxShow();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            requestInterstitial();
                            count=10;
                            EX_DialogboxShow();
                        }
                    });
                } else {
                    requestInterstitial();
                    count=10;
                    EX_DialogboxShow();
                }
            }
        });
    }
    /**
     * Builds a new untitled dialog from the layout, binds its views into the fields, wires the
     * video, next and previous buttons, and fills the views for the current count before showing
     * it. Because the fill methods write through the fields, the binding must come before any
     * countN call.
     */
    public void EX_DialogboxShow(){
        infodailogbx = new Dialog(this);
        infodailogbx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infodailogbx.setContentView(R.layout.first_ex_alert_box);
        img_Chg_img = infodailogbx.findViewById(R.id.img_Chg_img);
        titletxt = infodailogbx.findViewById(R.id.titletxt);
        point1txt = infodailogbx.findViewById(R.id.point1txt);
        point2txt = infodailogbx.findViewById(R.id.point2txt);
        point3txt = infodailogbx.findViewById(R.id.point3txt);
        item_notxt = infodailogbx.findViewById(R.id.item_notxt);
        prebtn = infodailogbx.findViewById(R.id.prebtn);
        nxtbtn = infodailogbx.findViewById(R.id.nxtbtn);
        videobtn = infodailogbx.findViewById(R.id.videobtn);
        videobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vnd.youtube scheme needs an installed app that handles it. If none is
                // present, a toast says so.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:" + videoId));
                intent.putExtra("VIDEO_ID", videoId);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(LegExercises.this, "No app can play this video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Selects the fill method for the starting exercise; a count outside 1 to 10 would match
        // no branch and leave the layout's default content.
        if(count==1) {
            count=1;
            count1();
        }
        else if(count==2) {
            count=2;
            count2();
        }
        else if(count==3) {
            count=3;
            count3();
        }
        else if(count==4) {
            count=4;
            count4();
        }
        else if(count==5) {
            count=5;
            count5();
        }
        else if(count==6) {
            count=6;
            count6();
        }
        else if(count==7) {
            count=7;
            count7();
        }
        else if(count==8) {
            count=8;
            count8();
        }
        else if(count==9) {
            count=9;
            count9();
        }
        else if(count==10) {
            count=10;
            count10();
        }

        // Moves forward one exercise and refills the same dialog rather than opening a new one.
        nxtbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // Caps at the last exercise: from 10, a click makes it 11, which is set back to
                // 10, so exercise 10 stays on screen.
                if(count>=10) {
                    count=10;
                    count10();
                }
                if(count==1)count1();
                else if(count==2)count2();
                else if(count==3)count3();
                else if(count==4)count4();
                else if(count==5)count5();
                else if(count==6)count6();
                else if(count==7)count7();
                else if(count==8)count8();
                else if(count==9)count9();
                else if(count==10)count10();
            }
        });
        // Moves back one exercise within the same dialog.
        prebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count--;
                // Floors at the first exercise: from 1, a click makes it 0, which is set back to
                // 1.
                if(count<= 0) {
                    count=1;
                }
                if(count==1)count1();
                else if(count==2)count2();
                else if(count==3)count3();
                else if(count==4)count4();
                else if(count==5)count5();
                else if(count==6)count6();
                else if(count==7)count7();
                else if(count==8)count8();
                else if(count==9)count9();
                else if(count==10)count10();
            }
        });
        // Shown only after every view is filled, so the first frame already has the chosen
        // exercise.
        infodailogbx.show();
    }
    /**
     * Fills the dialog for exercise 1. It needs EX_DialogboxShow to have bound the view fields
     * first, or the setText calls have no views to use.
     */
    public void count1(){
        videoId="UpH7rm0cYbM";
        item_notxt.setText("1");
        titletxt.setText("Jumping Jack");
        point1txt.setText("Chest out,stomach in back straight");
        point2txt.setText("The knee joint acts as a natural mini-buffer when landing");
        point3txt.setText("Maintain balance");
        img_Chg_img.setBackgroundResource(R.drawable.animation);
        // setBackgroundResource inflates the drawable, and the cast works only if that resource is
        // a frame animation; start then runs it on the image view.
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    public void count2(){
        videoId="J1JwEN32nCQ";
        item_notxt.setText("2");
        titletxt.setText("Lateral Lunge");
        point1txt.setText("Head up,chest out,back straight");
        point2txt.setText("Maintain steady motion speed,knees and toes pointing in the same direction");
        point3txt.setText("Sit up straight");
        img_Chg_img.setBackgroundResource(R.drawable.animation2);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    public void count3(){
        videoId="QPfOZ0e30xg";
        item_notxt.setText("3");
        titletxt.setText("High Leg lift");
        point1txt.setText("Chest out,stomach in, knees bent to cushion landing");
        point2txt.setText("Knee and toes keep pointing forward as the leg is raised slightly above the hip");
        point3txt.setText("Power exerted from the ball of the foot on the ground");
        img_Chg_img.setBackgroundResource(R.drawable.animation3);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    /**
     * Uses a still image, so no animation is started and animationDrawable keeps its last value.
     */
    public void count4(){
        videoId="Vg1FWmWGxqI";
        item_notxt.setText("4");
        titletxt.setText("Front Left Thigh Stretch");
        point1txt.setText("Chest out,stomach in while maintaining balance");
        point2txt.setText("Left heel as close to the buttocks as possible,knee pointing downward perpendicularly");
        point3txt.setText("A noticeable stretch is felt in the quadriceps");
        img_Chg_img.setBackgroundResource(R.drawable.front_left_thigh_stretch);
    }
    public void count5(){
        // Shares its video id with exercise 4; only the text and image say which side is meant.
        videoId="Vg1FWmWGxqI";
        item_notxt.setText("5");
        titletxt.setText("Front Right Thigh Stretch");
        point1txt.setText("Chest out,stomach in while maintaining balance");
        point2txt.setText("Right heel as close to the buttocks as possible,knee pointing downward perpendicularly");
        point3txt.setText("A noticeable stretch is felt in the quadriceps");
        img_Chg_img.setBackgroundResource(R.drawable.front_right_thigh_stretch);
    }
    public void count6(){
        videoId="SJ1Xuz9D-ZQ";
        item_notxt.setText("6");
        titletxt.setText("Donkey Kicks Left");
        point1txt.setText("Please lift your leg on 90 degree angel.");
        point2txt.setText("Mainactivity on all fours with your knees under your butt and your hands under your shoulders.");
        point3txt.setText("Then lift your left leg and squeeze your butt as much as you can.");
        img_Chg_img.setBackgroundResource(R.drawable.animation4);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    public void count7(){
        // Shares its video id with exercise 6.
        videoId="SJ1Xuz9D-ZQ";
        item_notxt.setText("7");
        titletxt.setText("Donkey Kicks Right");
        point1txt.setText("Please lift your leg on 90 degree angel.");
        point2txt.setText("Mainactivity on all fours with your knees under your butt and your hands under your shoulders.");
        point3txt.setText("Then lift your right leg and squeeze your butt as much as you can.");
        img_Chg_img.setBackgroundResource(R.drawable.animation5);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    public void count8(){
        videoId="aclHkVaku9U";
        item_notxt.setText("8");
        titletxt.setText("Squats");
        point1txt.setText("Stand with your feet shoulder width apart and your arms stretched forward, then lower your body until your thighs are parallel with the floor.");
        point2txt.setText("Your knees should be extended in the same direction as your toes");
        point3txt.setText("Return to the start position and do the next rep.");
        img_Chg_img.setBackgroundResource(R.drawable.animation8);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    public void count9(){
        videoId="J6Y520KkwOA";
        item_notxt.setText("9");
        titletxt.setText("Jumping Squats");
        point1txt.setText("Mainactivity in the squat position.");
        point2txt.setText("Then jump up using your abdominal muscles for strength.");
        point3txt.setText("This exercise works your abdomen.");
        img_Chg_img.setBackgroundResource(R.drawable.animation9);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
    /**
     * Last exercise; the next button's cap keeps returning here.
     */
    public void count10(){
        videoId="2z6GqMnMh1A";
        item_notxt.setText("10");
        titletxt.setText("Leaning Stretcher Raises");
        point1txt.setText("Stand a big step away from the wall, put your hands on the wall and lean on it.");
        point2txt.setText("Lift your heels as high as you can and then lower them down.");
        point3txt.setText("Repeat this exercise.");
        img_Chg_img.setBackgroundResource(R.drawable.animation10);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
}
