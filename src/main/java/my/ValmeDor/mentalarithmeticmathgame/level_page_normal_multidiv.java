/*
 * Builds the level-select screen for the ten normal multiplication and division levels. It shows
 * each level's stored progress using forty preferences files, each holding a single boolean key.
 * For each level it reads three star flags and swaps the matching placeholder images for the star
 * drawable. It also reads an unlock flag that decides whether the next level's button opens its
 * game activity or only shows a toast. Level 1 is always playable, and level L+1 opens only when
 * the unlock flag read in level L's block is true. All reads happen once in onCreate, so the
 * screen shows progress as it was stored when the screen was created.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Its state is the boxed flags below. They stay null until onCreate assigns them, and each is read
 * only after its assignment in the same method.
 */
public class level_page_normal_multidiv extends AppCompatActivity {

    /**
     * Star flags for levels 1 to 5 come three to a level in consecutive numbers, skipping every
     * fourth number because that one is an unlock flag: pic41..43 belong to level 1, pic45..47 to
     * level 2, and so on up to pic57..59 for level 5.
     */
    Boolean pic41, pic42, pic43, pic45, pic46, pic47, pic49, pic50, pic51, pic53, pic54, pic55, pic57, pic58, pic59;
    /**
     * Unlock flags for levels 1 to 5. The flag numbered 4L+40 is read in level L's block and gates
     * the button of level L+1, so unlock44 (L=1) controls lv2 and unlock60 (L=5) controls lv6.
     */
    Boolean unlock44, unlock48, unlock52, unlock56, unlock60;
    /**
     * Star flags for levels 6 to 10, numbered the same way, from pic61..63 for level 6 up to
     * pic77..79 for level 10.
     */
    Boolean pic61, pic62, pic63, pic65, pic66, pic67, pic69, pic70, pic71, pic73, pic74, pic75, pic77, pic78, pic79;
    /**
     * Unlock flags for levels 6 to 10. By the same 4L+40 rule, unlock64 is level 6's and gates
     * lv7, up to unlock80 read in level 10's block.
     */
    Boolean unlock64, unlock68, unlock72, unlock76, unlock80;

    /**
     * Each flag has its own preferences file name and its own key. A value is found only when
     * stored under exactly this file and key pair; any other pair reads back as the default false.
     */
    public static final String SHARED_PREFS41 = "sharedPrefs41";
    public static final String STAR41 = "star41";

    public static final String SHARED_PREFS42 = "sharedPrefs42";
    public static final String STAR42 = "star42";

    public static final String SHARED_PREFS43 = "sharedPrefs43";
    public static final String STAR43 = "star43";

    /**
     * Unlock constants use the same one-file-one-key scheme but with an unlock key in place of a
     * star key. Numbers 44, 48, ... 80 must therefore be looked up with their UNLOCK constant,
     * never a STAR one.
     */
    public static final String SHARED_PREFS44 = "sharedPrefs44";
    public static final String UNLOCK44 = "unlock44";

    public static final String SHARED_PREFS45 = "sharedPrefs45";
    public static final String STAR45 = "star45";

    public static final String SHARED_PREFS46 = "sharedPrefs46";
    public static final String STAR46 = "star46";

    public static final String SHARED_PREFS47 = "sharedPrefs47";
    public static final String STAR47 = "star47";

    public static final String SHARED_PREFS48 = "sharedPrefs48";
    public static final String UNLOCK48 = "unlock48";

    public static final String SHARED_PREFS49 = "sharedPrefs49";
    public static final String STAR49 = "star49";

    public static final String SHARED_PREFS50 = "sharedPrefs50";
    public static final String STAR50 = "star50";

    public static final String SHARED_PREFS51 = "sharedPrefs51";
    public static final String STAR51 = "star51";

    public static final String SHARED_PREFS52 = "sharedPrefs52";
    public static final String UNLOCK52 = "unlock52";

    public static final String SHARED_PREFS53 = "sharedPrefs53";
    public static final String STAR53 = "star53";

    public static final String SHARED_PREFS54 = "sharedPrefs54";
    public static final String STAR54 = "star54";

    public static final String SHARED_PREFS55 = "sharedPrefs55";
    public static final String STAR55 = "star55";

    public static final String SHARED_PREFS56 = "sharedPrefs56";
    public static final String UNLOCK56 = "unlock56";

    public static final String SHARED_PREFS57 = "sharedPrefs57";
    public static final String STAR57 = "star57";

    public static final String SHARED_PREFS58 = "sharedPrefs58";
    public static final String STAR58 = "star58";

    public static final String SHARED_PREFS59 = "sharedPrefs59";
    public static final String STAR59 = "star59";

    public static final String SHARED_PREFS60 = "sharedPrefs60";
    public static final String UNLOCK60 = "unlock60";

    public static final String SHARED_PREFS61 = "sharedPrefs61";
    public static final String STAR61 = "star61";

    public static final String SHARED_PREFS62 = "sharedPrefs62";
    public static final String STAR62 = "star62";

    public static final String SHARED_PREFS63 = "sharedPrefs63";
    public static final String STAR63 = "star63";

    public static final String SHARED_PREFS64 = "sharedPrefs64";
    public static final String UNLOCK64 = "unlock64";

    public static final String SHARED_PREFS65 = "sharedPrefs65";
    public static final String STAR65 = "star65";

    public static final String SHARED_PREFS66 = "sharedPrefs66";
    public static final String STAR66 = "star66";

    public static final String SHARED_PREFS67 = "sharedPrefs67";
    public static final String STAR67 = "star67";

    public static final String SHARED_PREFS68 = "sharedPrefs68";
    public static final String UNLOCK68 = "unlock68";

    public static final String SHARED_PREFS69 = "sharedPrefs69";
    public static final String STAR69 = "star69";

    public static final String SHARED_PREFS70 = "sharedPrefs70";
    public static final String STAR70 = "star70";

    public static final String SHARED_PREFS71 = "sharedPrefs71";
    public static final String STAR71 = "star71";

    public static final String SHARED_PREFS72 = "sharedPrefs72";
    public static final String UNLOCK72 = "unlock72";

    public static final String SHARED_PREFS73 = "sharedPrefs73";
    public static final String STAR73 = "star73";

    public static final String SHARED_PREFS74 = "sharedPrefs74";
    public static final String STAR74 = "star74";

    public static final String SHARED_PREFS75 = "sharedPrefs75";
    public static final String STAR75 = "star75";

    public static final String SHARED_PREFS76 = "sharedPrefs76";
    public static final String UNLOCK76 = "unlock76";

    public static final String SHARED_PREFS77 = "sharedPrefs77";
    public static final String STAR77 = "star77";

    public static final String SHARED_PREFS78 = "sharedPrefs78";
    public static final String STAR78 = "star78";

    public static final String SHARED_PREFS79 = "sharedPrefs79";
    public static final String STAR79 = "star79";

    public static final String SHARED_PREFS80 = "sharedPrefs80";
    public static final String UNLOCK80 = "unlock80";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, otherwise the lookups
        // find no views and the first setOnClickListener would fail.
        setContentView(R.layout.activity_level_page_normal_multidiv);

        // Level 1
        Button lv1 = findViewById(R.id.lv1);
        // Level 1 has no gate: its listener is attached unconditionally, so it opens
        // normal_multidiv_1 even on a first launch when every stored flag still reads false.
        lv1.setOnClickListener(v -> {
            Intent lv1Intent = new Intent(v.getContext(), normal_multidiv_1.class);
            // Every level launch in this class uses request code 0, so the code alone cannot tell
            // which level a result came from.
            startActivityForResult(lv1Intent, 0);
        });

        // Numbers 41 to 44 form level 1's block: 41 to 43 are star flags and 44 is the unlock
        // flag. Because getBoolean defaults to false, a file that was never written leaves an
        // empty star slot and a locked next level.
        SharedPreferences sharedPref41 = getSharedPreferences(SHARED_PREFS41, MODE_PRIVATE);
        // getBoolean returns a primitive that is boxed into the Boolean field, so the field is
        // non-null after this line and the if tests below can unbox it.
        pic41 = sharedPref41.getBoolean(STAR41, false);
        SharedPreferences sharedPref42 = getSharedPreferences(SHARED_PREFS42, MODE_PRIVATE);
        pic42 = sharedPref42.getBoolean(STAR42, false);
        SharedPreferences sharedPref43 = getSharedPreferences(SHARED_PREFS43, MODE_PRIVATE);
        pic43 = sharedPref43.getBoolean(STAR43, false);
        SharedPreferences sharedPref44 = getSharedPreferences(SHARED_PREFS44, MODE_PRIVATE);
        unlock44 = sharedPref44.getBoolean(UNLOCK44, false);

        // Star slots are named by level then slot: imageView11..13 for level 1, imageView21..23
        // for level 2, and so on up to imageView101..103 for level 10.
        ImageView imageView11 = findViewById(R.id.imageView11);
        ImageView imageView12 = findViewById(R.id.imageView12);
        ImageView imageView13 = findViewById(R.id.imageView13);

        // Only a true flag changes an image. A false flag leaves whatever image the layout
        // assigned, so this method can show a star but never clears one.
        if (pic41) {
            imageView11.setImageResource(R.drawable.star);
        }
        if (pic42) {
            imageView12.setImageResource(R.drawable.star);
        }
        if (pic43) {
            imageView13.setImageResource(R.drawable.star);
        }
        // Gate for level 2. On a first run unlock44 reads false, so the else branch runs: lv2
        // keeps its layout colour and a tap only shows the toast.
        if (unlock44) {
            Button lv2 = findViewById(R.id.lv2);
            // The blue tint marks the button as playable. The locked branch applies no tint, so
            // colour plus the toast are the only signs of a locked level.
            lv2.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            // The listener that opens normal_multidiv_2 is attached only inside this branch. That
            // launch is therefore reachable only when unlock44 was true at creation time.
            lv2.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_2.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            // The locked branch still looks up lv2 and gives it a listener, so a tap gives
            // feedback instead of doing nothing.
            Button lv2 = findViewById(R.id.lv2);
            // Inside the lambda, this is the activity and serves as the toast's context. Every
            // locked level shows the same message.
            lv2.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 2
        SharedPreferences sharedPref45 = getSharedPreferences(SHARED_PREFS45, MODE_PRIVATE);
        // Level 2's block shifts every number by four: stars 45 to 47 fill imageView21..23, and
        // unlock48 gates lv3. The same shift of four per level repeats in each block below.
        pic45 = sharedPref45.getBoolean(STAR45, false);
        SharedPreferences sharedPref46 = getSharedPreferences(SHARED_PREFS46, MODE_PRIVATE);
        pic46 = sharedPref46.getBoolean(STAR46, false);
        SharedPreferences sharedPref47 = getSharedPreferences(SHARED_PREFS47, MODE_PRIVATE);
        pic47 = sharedPref47.getBoolean(STAR47, false);
        SharedPreferences sharedPref48 = getSharedPreferences(SHARED_PREFS48, MODE_PRIVATE);
        unlock48 = sharedPref48.getBoolean(UNLOCK48, false);

        ImageView imageView21 = findViewById(R.id.imageView21);
        ImageView imageView22 = findViewById(R.id.imageView22);
        ImageView imageView23 = findViewById(R.id.imageView23);

        if (pic45) {
            imageView21.setImageResource(R.drawable.star);
        }
        if (pic46) {
            imageView22.setImageResource(R.drawable.star);
        }
        if (pic47) {
            imageView23.setImageResource(R.drawable.star);
        }
        if (unlock48) {
            // Each block does its own findViewById for the next button, so tinting and the
            // listener apply to that level's button only.
            Button lv3 = findViewById(R.id.lv3);
            lv3.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv3.setOnClickListener(v -> {
                // The local name lv2Intent is reused in the blocks for levels 3 to 10. Each is
                // scoped to its own lambda, so they never clash; only the target class differs.
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_3.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv3 = findViewById(R.id.lv3);
            lv3.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 3
        SharedPreferences sharedPref49 = getSharedPreferences(SHARED_PREFS49, MODE_PRIVATE);
        pic49 = sharedPref49.getBoolean(STAR49, false);
        SharedPreferences sharedPref50 = getSharedPreferences(SHARED_PREFS50, MODE_PRIVATE);
        pic50 = sharedPref50.getBoolean(STAR50, false);
        SharedPreferences sharedPref51 = getSharedPreferences(SHARED_PREFS51, MODE_PRIVATE);
        pic51 = sharedPref51.getBoolean(STAR51, false);
        SharedPreferences sharedPref52 = getSharedPreferences(SHARED_PREFS52, MODE_PRIVATE);
        unlock52 = sharedPref52.getBoolean(UNLOCK52, false);

        ImageView imageView31 = findViewById(R.id.imageView31);
        ImageView imageView32 = findViewById(R.id.imageView32);
        ImageView imageView33 = findViewById(R.id.imageView33);

        if (pic49) {
            imageView31.setImageResource(R.drawable.star);
        }
        if (pic50) {
            imageView32.setImageResource(R.drawable.star);
        }
        if (pic51) {
            imageView33.setImageResource(R.drawable.star);
        }
        // Example with level 3: if unlock52 is true, lv4 turns blue and opens normal_multidiv_4;
        // if it is false or never stored, lv4 only shows the toast.
        if (unlock52) {
            Button lv4 = findViewById(R.id.lv4);
            lv4.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv4.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_4.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv4 = findViewById(R.id.lv4);
            lv4.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 4
        SharedPreferences sharedPref53 = getSharedPreferences(SHARED_PREFS53, MODE_PRIVATE);
        // Level 4's stars are numbers 53 to 55, shown in imageView41..43.
        pic53 = sharedPref53.getBoolean(STAR53, false);
        SharedPreferences sharedPref54 = getSharedPreferences(SHARED_PREFS54, MODE_PRIVATE);
        pic54 = sharedPref54.getBoolean(STAR54, false);
        SharedPreferences sharedPref55 = getSharedPreferences(SHARED_PREFS55, MODE_PRIVATE);
        pic55 = sharedPref55.getBoolean(STAR55, false);
        SharedPreferences sharedPref56 = getSharedPreferences(SHARED_PREFS56, MODE_PRIVATE);
        unlock56 = sharedPref56.getBoolean(UNLOCK56, false);

        ImageView imageView41 = findViewById(R.id.imageView41);
        ImageView imageView42 = findViewById(R.id.imageView42);
        ImageView imageView43 = findViewById(R.id.imageView43);

        if (pic53) {
            imageView41.setImageResource(R.drawable.star);
        }
        if (pic54) {
            imageView42.setImageResource(R.drawable.star);
        }
        if (pic55) {
            imageView43.setImageResource(R.drawable.star);
        }
        // unlock56, read in level 4's block, decides whether lv5 opens normal_multidiv_5.
        if (unlock56) {
            Button lv5 = findViewById(R.id.lv5);
            lv5.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv5.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_5.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv5 = findViewById(R.id.lv5);
            lv5.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 5
        SharedPreferences sharedPref57 = getSharedPreferences(SHARED_PREFS57, MODE_PRIVATE);
        // Level 5's stars are numbers 57 to 59, shown in imageView51..53.
        pic57 = sharedPref57.getBoolean(STAR57, false);
        SharedPreferences sharedPref58 = getSharedPreferences(SHARED_PREFS58, MODE_PRIVATE);
        pic58 = sharedPref58.getBoolean(STAR58, false);
        SharedPreferences sharedPref59 = getSharedPreferences(SHARED_PREFS59, MODE_PRIVATE);
        pic59 = sharedPref59.getBoolean(STAR59, false);
        SharedPreferences sharedPref60 = getSharedPreferences(SHARED_PREFS60, MODE_PRIVATE);
        unlock60 = sharedPref60.getBoolean(UNLOCK60, false);

        ImageView imageView51 = findViewById(R.id.imageView51);
        ImageView imageView52 = findViewById(R.id.imageView52);
        ImageView imageView53 = findViewById(R.id.imageView53);

        if (pic57) {
            imageView51.setImageResource(R.drawable.star);
        }
        if (pic58) {
            imageView52.setImageResource(R.drawable.star);
        }
        if (pic59) {
            imageView53.setImageResource(R.drawable.star);
        }
        // unlock60 gates lv6. This is the last gate using the flag set from the first group of
        // field declarations.
        if (unlock60) {
            Button lv6 = findViewById(R.id.lv6);
            lv6.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv6.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_6.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv6 = findViewById(R.id.lv6);
            lv6.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 6
        SharedPreferences sharedPref61 = getSharedPreferences(SHARED_PREFS61, MODE_PRIVATE);
        // Level 6 starts the second field group: stars 61 to 63 fill imageView61..63.
        pic61 = sharedPref61.getBoolean(STAR61, false);
        SharedPreferences sharedPref62 = getSharedPreferences(SHARED_PREFS62, MODE_PRIVATE);
        pic62 = sharedPref62.getBoolean(STAR62, false);
        SharedPreferences sharedPref63 = getSharedPreferences(SHARED_PREFS63, MODE_PRIVATE);
        pic63 = sharedPref63.getBoolean(STAR63, false);
        SharedPreferences sharedPref64 = getSharedPreferences(SHARED_PREFS64, MODE_PRIVATE);
        unlock64 = sharedPref64.getBoolean(UNLOCK64, false);

        ImageView imageView61 = findViewById(R.id.imageView61);
        ImageView imageView62 = findViewById(R.id.imageView62);
        ImageView imageView63 = findViewById(R.id.imageView63);

        if (pic61) {
            imageView61.setImageResource(R.drawable.star);
        }
        if (pic62) {
            imageView62.setImageResource(R.drawable.star);
        }
        if (pic63) {
            imageView63.setImageResource(R.drawable.star);
        }
        // unlock64 gates lv7, following the same 4L+40 rule with L=6.
        if (unlock64) {
            Button lv7 = findViewById(R.id.lv7);
            lv7.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv7.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_7.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv7 = findViewById(R.id.lv7);
            lv7.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 7
        SharedPreferences sharedPref65 = getSharedPreferences(SHARED_PREFS65, MODE_PRIVATE);
        // Level 7's stars are numbers 65 to 67, shown in imageView71..73.
        pic65 = sharedPref65.getBoolean(STAR65, false);
        SharedPreferences sharedPref66 = getSharedPreferences(SHARED_PREFS66, MODE_PRIVATE);
        pic66 = sharedPref66.getBoolean(STAR66, false);
        SharedPreferences sharedPref67 = getSharedPreferences(SHARED_PREFS67, MODE_PRIVATE);
        pic67 = sharedPref67.getBoolean(STAR67, false);
        SharedPreferences sharedPref68 = getSharedPreferences(SHARED_PREFS68, MODE_PRIVATE);
        unlock68 = sharedPref68.getBoolean(UNLOCK68, false);

        ImageView imageView71 = findViewById(R.id.imageView71);
        ImageView imageView72 = findViewById(R.id.imageView72);
        ImageView imageView73 = findViewById(R.id.imageView73);

        if (pic65) {
            imageView71.setImageResource(R.drawable.star);
        }
        if (pic66) {
            imageView72.setImageResource(R.drawable.star);
        }
        if (pic67) {
            imageView73.setImageResource(R.drawable.star);
        }
        // unlock68 gates lv8 and normal_multidiv_8.
        if (unlock68) {
            Button lv8 = findViewById(R.id.lv8);
            lv8.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv8.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_8.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv8 = findViewById(R.id.lv8);
            lv8.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 8
        SharedPreferences sharedPref69 = getSharedPreferences(SHARED_PREFS69, MODE_PRIVATE);
        // Level 8's stars are numbers 69 to 71, shown in imageView81..83.
        pic69 = sharedPref69.getBoolean(STAR69, false);
        SharedPreferences sharedPref70 = getSharedPreferences(SHARED_PREFS70, MODE_PRIVATE);
        pic70 = sharedPref70.getBoolean(STAR70, false);
        SharedPreferences sharedPref71 = getSharedPreferences(SHARED_PREFS71, MODE_PRIVATE);
        pic71 = sharedPref71.getBoolean(STAR71, false);
        SharedPreferences sharedPref72 = getSharedPreferences(SHARED_PREFS72, MODE_PRIVATE);
        unlock72 = sharedPref72.getBoolean(UNLOCK72, false);

        ImageView imageView81 = findViewById(R.id.imageView81);
        ImageView imageView82 = findViewById(R.id.imageView82);
        ImageView imageView83 = findViewById(R.id.imageView83);

        if (pic69) {
            imageView81.setImageResource(R.drawable.star);
        }
        if (pic70) {
            imageView82.setImageResource(R.drawable.star);
        }
        if (pic71) {
            imageView83.setImageResource(R.drawable.star);
        }
        // unlock72 gates lv9 and normal_multidiv_9.
        if (unlock72) {
            Button lv9 = findViewById(R.id.lv9);
            lv9.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv9.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_9.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv9 = findViewById(R.id.lv9);
            lv9.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 9
        SharedPreferences sharedPref73 = getSharedPreferences(SHARED_PREFS73, MODE_PRIVATE);
        // Level 9's stars are numbers 73 to 75, shown in imageView91..93.
        pic73 = sharedPref73.getBoolean(STAR73, false);
        SharedPreferences sharedPref74 = getSharedPreferences(SHARED_PREFS74, MODE_PRIVATE);
        pic74 = sharedPref74.getBoolean(STAR74, false);
        SharedPreferences sharedPref75 = getSharedPreferences(SHARED_PREFS75, MODE_PRIVATE);
        pic75 = sharedPref75.getBoolean(STAR75, false);
        SharedPreferences sharedPref76 = getSharedPreferences(SHARED_PREFS76, MODE_PRIVATE);
        unlock76 = sharedPref76.getBoolean(UNLOCK76, false);

        ImageView imageView91 = findViewById(R.id.imageView91);
        ImageView imageView92 = findViewById(R.id.imageView92);
        ImageView imageView93 = findViewById(R.id.imageView93);

        if (pic73) {
            imageView91.setImageResource(R.drawable.star);
        }
        if (pic74) {
            imageView92.setImageResource(R.drawable.star);
        }
        if (pic75) {
            imageView93.setImageResource(R.drawable.star);
        }
        // unlock76, read in level 9's block, gates lv10, the highest-numbered button wired in this
        // method.
        if (unlock76) {
            Button lv10 = findViewById(R.id.lv10);
            lv10.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            lv10.setOnClickListener(v -> {
                Intent lv2Intent = new Intent(v.getContext(), normal_multidiv_10.class);
                startActivityForResult(lv2Intent, 0);
            });
        } else {
            Button lv10 = findViewById(R.id.lv10);
            lv10.setOnClickListener(v -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Level 10
        SharedPreferences sharedPref77 = getSharedPreferences(SHARED_PREFS77, MODE_PRIVATE);
        // Level 10's block reads star flags 77 to 79 into pic77..79, then the unlock flag numbered
        // 80.
        pic77 = sharedPref77.getBoolean(STAR77, false);
        SharedPreferences sharedPref78 = getSharedPreferences(SHARED_PREFS78, MODE_PRIVATE);
        pic78 = sharedPref78.getBoolean(STAR78, false);
        SharedPreferences sharedPref79 = getSharedPreferences(SHARED_PREFS79, MODE_PRIVATE);
        pic79 = sharedPref79.getBoolean(STAR79, false);
        SharedPreferences sharedPref80 = getSharedPreferences(SHARED_PREFS80, MODE_PRIVATE);
        unlock80 = sharedPref80.getBoolean(UNLOCK80, false);

        // Level 10's star slots use three-digit ids, imageView101..103: the level number 10
        // followed by the slot digit.
        ImageView imageView101 = findViewById(R.id.imageView101);
        ImageView imageView102 = findViewById(R.id.imageView102);
        ImageView imageView103 = findViewById(R.id.imageView103);

        // Same rule as the other levels: true flags replace a placeholder with the star drawable,
        // and false flags leave the layout's image.
        if (pic77) {
            imageView101.setImageResource(R.drawable.star);
        }
        if (pic78) {
            imageView102.setImageResource(R.drawable.star);
        }
        if (pic79) {
            imageView103.setImageResource(R.drawable.star);
        }
    }

    /**
     * Back does not simply pop this screen; it opens the normal-mode type page and then closes
     * this one.
     */
    @Override
    public void onBackPressed() {
        // A new instance of level_type_page_normal is started rather than returning to an earlier
        // one, again with request code 0.
        Intent intent = new Intent(this, level_type_page_normal.class);
        startActivityForResult(intent, 0);
        // finish runs after the launch so this screen is not left underneath the newly started
        // page. Returning here later creates it again, which re-reads all flags.
        finish();
    }
}
