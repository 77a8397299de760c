/*
 * Shows ten exercise cards, each opening a dialog that describes one exercise with a number, a
 * title, three instruction lines, a frame animation and a video button. A card click sets the
 * shared count field to its exercise number and calls EX_DialogboxShow, which builds a fresh
 * dialog and fills it through the matching countN method. The dialog's previous and next buttons
 * step count within 1 to 10 and refill the same views in place. Cards 1, 3, 5 and 8 first show an
 * interstitial ad when one is loaded and open the dialog once it closes or fails; the other cards
 * open it directly. A bottom banner ad is loaded and hidden if it fails.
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

public class ArmExercises extends AppCompatActivity {
    /**
     * One card per exercise; card N sets count to N before opening the dialog.
     */
    CardView chestCard1, chestCard2, chestCard3, chestCard4, chestCard5, chestCard6, chestCard7, chestCard8, chestCard9, chestCard10;
    /**
     * Replaced on every EX_DialogboxShow call, so the view fields below point into the most
     * recently built dialog.
     */
    Dialog infodailogbx;
    ImageView img_Chg_img;
    TextView titletxt, point1txt, point2txt, point3txt, item_notxt;
    String title = "", str1 = "", str2 = "", str3 = "";
    /**
     * Exercise number, 1 to 10, shared by the card clicks, the dialog's nav buttons and
     * EX_DialogboxShow; it selects which countN fills the dialog. It keeps its value after the
     * dialog closes until the next card click overwrites it.
     */
    int count = 1;
    ImageButton videobtn;
    /**
     * Written by each countN and read when the video button is tapped, so it follows whichever
     * exercise the dialog currently shows.
     */
    String videoId = "";
    Button prebtn, nxtbtn;
    /**
     * Holds the animation started by the latest countN; each call replaces it with the drawable of
     * the new background.
     */
    AnimationDrawable animationDrawable;
    AdView adsBottom;
    /**
     * Replaced by a new instance on each requestInterstitial call, so isLoaded reflects only the
     * latest request.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Creates a new interstitial and starts loading it with the ad unit id from string resources.
     * Loading is asynchronous, so the ad is usable only once isLoaded reports true. Called at
     * startup and on every ad-gated card click, so a new ad is pending for the next gated click.
     */
    public void requestInterstitial() {

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intercital_ads_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_exercises);

        // Each card id must exist in activity_arm_exercises, otherwise the field stays null and
        // its setOnClickListener call below throws.
        chestCard1 = findViewById(R.id.chestCard1);
        chestCard2 = findViewById(R.id.chestCard2);
        chestCard3 = findViewById(R.id.chestCard3);
        chestCard4 = findViewById(R.id.chestCard4);
        chestCard5 = findViewById(R.id.chestCard5);
        chestCard6 = findViewById(R.id.chestCard6);
        chestCard7 = findViewById(R.id.chestCard7);
        chestCard8 = findViewById(R.id.chestCard8);
        chestCard9 = findViewById(R.id.chestCard9);
        chestCard10 = findViewById(R.id.chestCard10);

        adsBottom = findViewById(R.id.adsBottom);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adsBottom.loadAd(adRequest1);
        // A failed banner load collapses the ad view with GONE, so it takes no layout space.
        adsBottom.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                adsBottom.setVisibility(View.GONE);
            }
        });

        // Starts loading the first interstitial early, so it may be ready by the first ad-gated
        // card tap.
        requestInterstitial();

        chestCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an ad ready, the dialog waits for the ad. The listener opens it when the ad
                // closes or fails to load, and both paths request a new ad, as a shown
                // interstitial cannot be shown again.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                    // The listener is attached right after show(), and its callbacks are this
                    // branch's only way to open the dialog.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            requestInterstitial();

                            // count is set inside the callback, so the dialog for card 1 appears
                            // only after the ad is dismissed.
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

                    // No ad ready yet: a new load is requested and the dialog opens at once
                    // without an ad.
                    requestInterstitial();

                    count=1;
                    EX_DialogboxShow();
                }

            }
        });

        chestCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ungated cards only set count and open the dialog immediately.
                count=2;
                EX_DialogboxShow();
            }
        });

        chestCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same ad-gated flow as card 1, opening exercise 3.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            requestInterstitial();

                            count=3;
                            EX_DialogboxShow();

                        }
                        @Override
                        public void onAdFailedToLoad(int i) {

                            requestInterstitial();

                            count=3;
                            EX_DialogboxShow();

                        }
                    });

                } else {

                    requestInterstitial();

                    count=3;
                    EX_DialogboxShow();
                }

            }
        });

        chestCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=4;
                EX_DialogboxShow();
            }
        });

        chestCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same ad-gated flow as card 1, opening exercise 5.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            requestInterstitial();

                            count=5;
                            EX_DialogboxShow();

                        }
                        @Override
                        public void onAdFailedToLoad(int i) {

                            requestInterstitial();

                            count=5;
                            EX_DialogboxShow();

                        }
                    });

                } else {

                    requestInterstitial();

                    count=5;
                    EX_DialogboxShow();
                }

            }
        });

        chestCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=6;
                EX_DialogboxShow();
            }
        });

        chestCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=7;
                EX_DialogboxShow();
            }
        });

        chestCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same ad-gated flow as card 1, opening exercise 8.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            requestInterstitial();

                            count=8;
                            EX_DialogboxShow();

                        }
                        @Override
                        public void onAdFailedToLoad(int i) {

                            requestInterstitial();

                            count=8;
                            EX_DialogboxShow();

                        }
                    });

                } else {

                    requestInterstitial();

                    count=8;
                    EX_DialogboxShow();

                }

            }
        });

        chestCard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=9;
                EX_DialogboxShow();
            }
        });

        chestCard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count=10;
                EX_DialogboxShow();
            }
        });

    }

    /**
     * Builds a new untitled dialog from arms_dailog_box and binds its views into the activity's
     * fields. It then fills them for the current count, wires the video, previous and next
     * buttons, and shows it. The countN methods write through these fields, so the binding must
     * come before any countN runs. If count is outside 1 to 10, no countN runs and the dialog
     * shows the layout's own contents.
     */
    public void EX_DialogboxShow() {

        infodailogbx = new Dialog(ArmExercises.this);
        infodailogbx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infodailogbx.setContentView(R.layout.arms_dailog_box);
        img_Chg_img = infodailogbx.findViewById(R.id.img_Chg_img);
        titletxt = infodailogbx.findViewById(R.id.titletxt);
        point1txt = infodailogbx.findViewById(R.id.point1txt);
        point2txt = infodailogbx.findViewById(R.id.point2txt);
        point3txt = infodailogbx.findViewById(R.id.point3txt);
        item_notxt = infodailogbx.findViewById(R.id.item_notxt);
        prebtn = infodailogbx.findViewById(R.id.prebtn);
        nxtbtn = infodailogbx.findViewById(R.id.nxtbtn);
        videobtn = infodailogbx.findViewById(R.id.videobtn);

        // The listener reads videoId at tap time, not when it is attached, so it plays whichever
        // exercise the nav buttons last selected.
        videobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "vnd.youtube:" URI scheme lets a YouTube app handle the video id directly;
                // without such an app a toast says so.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + videoId));
                intent.putExtra("VIDEO_ID", videoId);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ArmExercises.this, "No app can play this video", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Dispatches on count to the matching countN so the dialog opens on the exercise chosen by
        // the card.
        if (count == 1) {
            count = 1;
            count1();
        } else if (count == 2) {
            count = 2;
            count2();
        } else if (count == 3) {
            count = 3;
            count3();
        } else if (count == 4) {
            count = 4;
            count4();
        } else if (count == 5) {
            count = 5;
            count5();
        } else if (count == 6) {
            count = 6;
            count6();
        } else if (count == 7) {
            count = 7;
            count7();
        } else if (count == 8) {
            count = 8;
            count8();
        } else if (count == 9) {
            count = 9;
            count9();
        } else if (count == 10) {
            count = 10;
            count10();
        }

        // The nav listeners belong to this dialog instance; they change the shared count and
        // refill this dialog's views rather than opening a new dialog.
        nxtbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward and clamps at 10, e.g. from 10 count becomes 11, is reset to 10,
                // and exercise 10 is shown again, so Next on the last exercise stays there.
                count++;
                if (count >= 10) {
                    count = 10;
                    count10();
                }
                if (count == 1) {
                    count1();
                } else if (count == 2) {
                    count2();
                } else if (count == 3) {
                    count3();
                } else if (count == 4) {
                    count4();
                } else if (count == 5) {
                    count5();
                } else if (count == 6) {
                    count6();
                } else if (count == 7) {
                    count7();
                } else if (count == 8) {
                    count8();
                } else if (count == 9) {
                    count9();
                } else if (count == 10) {
                    count10();
                }
            }
        });

        prebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back and clamps at 1, e.g. from 1 count drops to 0 and is reset to 1, so
                // Previous on the first exercise redisplays it.
                count--;
                if (count <= 0) {
                    count = 1;
                }
                if (count == 1) {
                    count1();
                } else if (count == 2) {
                    count2();
                } else if (count == 3) {
                    count3();
                } else if (count == 4) {
                    count4();
                } else if (count == 5) {
                    count5();
                } else if (count == 6) {
                    count6();
                } else if (count == 7) {
                    count7();
                } else if (count == 8) {
                    count8();
                } else if (count == 9) {
                    count9();
                } else if (count == 10) {
                    count10();
                }
            }
        });
        // Shown only after all views are filled and all buttons are wired.
        infodailogbx.show();

    }

    /**
     * Each countN sets the video id, number, title and three instruction lines, then swaps in its
     * exercise's frame-animation background and starts it.
     */
    public void count1() {
        videoId = "es56Dmpd8oQ";
        item_notxt.setText("1");
        titletxt.setText("Arm Raises");
        point1txt.setText("Stand on the floor with your arms extended straight forward at shoulder height.");
        point2txt.setText("Raise your arms above your head.");
        point3txt.setText("Return to the start position and repeat");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card1);
        // getBackground returns the drawable just set, and the cast holds only while that resource
        // is an animation list; start() is needed because the animation does not run by itself.
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count2() {
        videoId = "Cilm0WNRdCo";
        item_notxt.setText("2");
        titletxt.setText("Arms Cissors");
        point1txt.setText("Mainactivity standing on a mat,make sure you've spent a few minutes warming up");
        point2txt.setText("Then work the arm movements in to complete the exercise.");
        point3txt.setText("So they look like the blades of a pair of scissors.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card2);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count3() {
        videoId = "MY0Wx6hSdMs";
        item_notxt.setText("3");
        titletxt.setText("Arm Circles Counter Clockwise");
        point1txt.setText("Stand on the floor with your arms extended straight out to the sides at shoulder height.");
        point2txt.setText("Move your arms Counter clockwise in circles fast.");
        point3txt.setText("Try to do it as fast as your can. It’s a great exercise for the deltoid muscle.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card3);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count4() {
        videoId = "suiHkrxySZs";
        item_notxt.setText("4");
        titletxt.setText("Arm Curls Crunch Left");
        point1txt.setText("Lie on your left side with your knees bent and lifted. Grasp your left thigh with your left hand and put your right hand behind your head.");
        point2txt.setText("Then raise your upper body by pulling your left thigh.");
        point3txt.setText("Repeat the exercise.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card4);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count5() {
        // Shares its video id with count4; only the number, text and animation differ.
        videoId = "suiHkrxySZs";
        item_notxt.setText("5");
        titletxt.setText("Arm Curls Crunch Right");
        point1txt.setText("Lie on your right side with your knees bent and lifted. Grasp your right thigh with your right hand and put your left hand behind your head.");
        point2txt.setText("Then raise your upper body by pulling your right thigh.");
        point3txt.setText("Repeat the exercise.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card5);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count6() {
        videoId = "ihvdd0rPTiU";
        item_notxt.setText("6");
        titletxt.setText("Military Push-UPS");
        point1txt.setText("Mainactivity in a push -up position with your hands directly under your shoulders and feet no more than 12 inches apart.");
        point2txt.setText("Bend your elbows and lower your body until your upper arms are parallel to the floor. Stay in this position for one second and then push your body back to the starting position and repeat the exercise.");
        point3txt.setText("Please remember that your elbows should be close to your body during this exercise.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card6);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count7() {
        videoId = "DTAHN4ovAbs";
        item_notxt.setText("7");
        titletxt.setText("Shoulder Gators");
        point1txt.setText("Stand upright with your hands beside your ears and elbows facing watch side.");
        point2txt.setText("Rotate your elbows until both of them are facing the front.");
        point3txt.setText("Please keep your back straight. Don’t raise your elbows while rotating.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card7);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    public void count8() {
        videoId = "ufJ08eTsB80";
        item_notxt.setText("8");
        titletxt.setText("Floor Tricep Dips");
        point1txt.setText("Sit on the floor with your knees bent and feet flat on the floor.");
        point2txt.setText("Put your hands beneath your shoulders with your fingers pointing toward your hips.");
        point3txt.setText("Lift your hips off the floor. Then bend and extend your elbows to lower and lift your hips.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card8);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    /**
     * Same fill pattern as count1, with exercise 9's text, video id and animation.
     */
    public void count9() {
        videoId = "uWubZ8WIejY";
        item_notxt.setText("9");
        titletxt.setText("Alternating Hooks");
        point1txt.setText("Stand with your feet shoulder width apart, and place your dominant foot slightly forward, Slightly bend your knees, clench your fists and bend your elbows at 90 degrees.");
        point2txt.setText("Raise your right arm to shoulder height and keep your forearm parallel to the ground.");
        point3txt.setText("Rotate your shoulders and hips and punch towards the left switch sides and repeat.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card9);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }

    /**
     * Last exercise; the next button clamps count here, so this is what Next shows from 9 onward.
     */
    public void count10() {
        videoId = "dZgVxmf6jkA";
        item_notxt.setText("10");
        titletxt.setText("Burpees");
        point1txt.setText("Stan with your feet shoulder width apart, then put your hands on the ground and kick your feet backward.");
        point2txt.setText("Do a quick push -UP and then jump up.");
        point3txt.setText("Please do Burpees on a mate. Don’t make your elbows point out while doing push -UPS.");
        img_Chg_img.setBackgroundResource(R.drawable.animation_aram_card10);
        animationDrawable = (AnimationDrawable) img_Chg_img.getBackground();
        animationDrawable.start();
    }
}
