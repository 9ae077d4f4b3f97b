/*
 * Builds a level selection screen for ten levels from saved progress. onCreate reads forty boolean
 * flags, each from its own private SharedPreferences file, and uses them to fill in star images
 * and to decide which level buttons open their activity. The flags come in groups of four: three
 * star flags, then one unlock flag. Group n drives star row n and the button for level n+1, while
 * the level 1 button is always wired. All reading and wiring happens once in onCreate, so progress
 * saved while this screen exists shows only after it is created again.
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
 * Has no logic beyond onCreate and onBackPressed. The constants and Boolean fields only name the
 * preference files, keys and values that onCreate reads.
 */
public class level_page_normal_addminus extends AppCompatActivity {

    /**
     * File names and star keys share a number, so STARk is read only from file sharedPrefsk.
     * Indexes 4, 8, 12 and so on up to 40 have no STAR constant because those files hold an unlock
     * flag instead. Example: row n uses indexes 4n-3 to 4n-1, so the second star of row 3 is key
     * star10 in file sharedPrefs10. Whatever saves progress must use the same file and key pair,
     * since a value written under another file name is not seen here.
     */
    public static final String SHARED_PREFS1 = "sharedPrefs1" ,STAR1="star1",
            SHARED_PREFS2 = "sharedPrefs2", STAR2="star2",
            SHARED_PREFS3 = "sharedPrefs3",STAR3="star3",
            SHARED_PREFS4 = "sharedPrefs4", SHARED_PREFS5 = "sharedPrefs5" ,STAR5="star5",
            SHARED_PREFS6 = "sharedPrefs6", STAR6="star6",
            SHARED_PREFS7 = "sharedPrefs7",STAR7="star7",
            SHARED_PREFS8 = "sharedPrefs8", SHARED_PREFS9 = "sharedPrefs9" ,STAR9="star9",
            SHARED_PREFS10 = "sharedPrefs10", STAR10="star10",
            SHARED_PREFS11 = "sharedPrefs11",STAR11="star11",
            SHARED_PREFS12 = "sharedPrefs12", SHARED_PREFS13 = "sharedPrefs13" ,STAR13="star13",
            SHARED_PREFS14 = "sharedPrefs14", STAR14="star14",
            SHARED_PREFS15 = "sharedPrefs15",STAR15="star15",
            SHARED_PREFS16 = "sharedPrefs16", SHARED_PREFS17 = "sharedPrefs17" ,STAR17="star17",
            SHARED_PREFS18 = "sharedPrefs18", STAR18="star18",
            SHARED_PREFS19 = "sharedPrefs19",STAR19="star19",
            SHARED_PREFS20 = "sharedPrefs20", SHARED_PREFS21 = "sharedPrefs21" ,STAR21="star21",
            SHARED_PREFS22 = "sharedPrefs22", STAR22="star22",
            SHARED_PREFS23 = "sharedPrefs23",STAR23="star23",
            SHARED_PREFS24 = "sharedPrefs24", SHARED_PREFS25 = "sharedPrefs25" ,STAR25="star25",
            SHARED_PREFS26 = "sharedPrefs26", STAR26="star26",
            SHARED_PREFS27 = "sharedPrefs27",STAR27="star27",
            SHARED_PREFS28 = "sharedPrefs28",  SHARED_PREFS29 = "sharedPrefs29" ,STAR29="star29",
            SHARED_PREFS30 = "sharedPrefs30", STAR30="star30",
            SHARED_PREFS31 = "sharedPrefs31",STAR31="star31",
            SHARED_PREFS32 = "sharedPrefs32", SHARED_PREFS33 = "sharedPrefs33" ,STAR33="star33",
            SHARED_PREFS34 = "sharedPrefs34", STAR34="star34",
            SHARED_PREFS35 = "sharedPrefs35",STAR35="star35",
            SHARED_PREFS36 = "sharedPrefs36",  SHARED_PREFS37 = "sharedPrefs37" ,STAR37="star37",
    SHARED_PREFS38 = "sharedPrefs38", STAR38="star38",
            SHARED_PREFS39 = "sharedPrefs39",STAR39="star39",
            SHARED_PREFS40 = "sharedPrefs40";

    /**
     * Keys for the unlock flag kept in every fourth file. The first key has no number and pairs
     * with SHARED_PREFS4, while the rest repeat their file index, so UNLOCK12 is read from
     * sharedPrefs12. Keep this difference at index 4 in mind when adding or renaming keys.
     */
    public static final String UNLOCK = "unlock",
            UNLOCK8 = "unlock8",
            UNLOCK12 = "unlock12",
            UNLOCK16 = "unlock16",
            UNLOCK20 = "unlock20",
            UNLOCK24 = "unlock24",
            UNLOCK28 = "unlock28",
            UNLOCK32 = "unlock32",
            UNLOCK36 = "unlock36",
            UNLOCK40 = "unlock40";

    /**
     * Set only in onCreate from getBoolean, which returns a primitive that is boxed here. None of
     * them is null once read, so the == true tests below unbox a non-null value.
     */
    Boolean pic1,unlock1,pic2,pic3,pic5,pic6,pic7,unlock8,pic9,pic10,pic11,unlock12,pic13,pic14,
            pic15,unlock16,pic17,pic18,pic19,unlock20,pic21,pic22,pic23,unlock24,pic25,pic26,pic27,
            unlock28,pic29,pic30,pic31,unlock32,pic33,pic34,pic35,unlock36,pic37,pic38,pic39,unlock40;

    /**
     * Handles the ten groups one after another, in the same order of steps each time: read three
     * star flags, read one unlock flag, set stars, then wire the next level button. The blocks do
     * not depend on each other. One can be changed alone as long as its file, key, image id and
     * button id stay matched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout first, because every findViewById below looks up views in it and
        // would return null before this call.
        setContentView(R.layout.activity_level_page_normal_addminus);
        Button btnok = findViewById(R.id.lv1);
        // Level 1 needs no flag and is always clickable. Level pages are opened with
        // startActivityForResult and request code 0, the same as every other button here.
        btnok.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_1.class), 0));

        //SharedPreference
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS1, MODE_PRIVATE);
        // The default false covers a missing file or key, so with no saved progress there are no
        // stars and only level 1 opens.
        pic1 = sharedPreferences.getBoolean(STAR1, false);
        SharedPreferences sharedPreferences1 = getSharedPreferences(SHARED_PREFS2, MODE_PRIVATE);
        pic2 = sharedPreferences1.getBoolean(STAR2, false);
        SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS3, MODE_PRIVATE);
        pic3 = sharedPreferences2.getBoolean(STAR3, false);

        SharedPreferences sharedPreferences10 = getSharedPreferences(SHARED_PREFS4, MODE_PRIVATE);
        // Unlock flag of group 1, stored under key "unlock" in sharedPrefs4. It controls the level
        // 2 button, not level 1.
        unlock1 = sharedPreferences10.getBoolean(UNLOCK, false);

        // Only the true case sets an image. On false the ImageView keeps whatever the layout gives
        // it, so stars are never cleared here. Files 1, 2 and 3 map to imageView11, imageView12
        // and imageView13.
        if(pic1==true){
            ImageView imageview = findViewById(R.id.imageView11);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic2==true){
            ImageView imageview = findViewById(R.id.imageView12);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic3==true){
            ImageView imageview = findViewById(R.id.imageView13);
            imageview.setImageResource(R.drawable.star);
        }

        // Both branches attach a listener to lv2, so the button always reacts. When unlocked it is
        // tinted with R.color.blue and opens normal_add_minus_2. When locked it keeps its layout
        // tint and shows a short toast.
        if(unlock1 == true){
            Button blue_button = findViewById(R.id.lv2);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            // Same view as blue_button, looked up again by the same id.
            Button btnok2 = findViewById(R.id.lv2);
            btnok2.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_2.class), 0));

        }else{
            Button btnok2 = findViewById(R.id.lv2);
            btnok2.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 2 repeats the pattern with files 5 to 7 for row 2, imageView21 to imageView23.
        SharedPreferences sharedPreferences3 = getSharedPreferences(SHARED_PREFS5, MODE_PRIVATE);
        pic5 = sharedPreferences3.getBoolean(STAR5, false);
        SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS6, MODE_PRIVATE);
        pic6 = sharedPreferences4.getBoolean(STAR6, false);
        SharedPreferences sharedPreferences5 = getSharedPreferences(SHARED_PREFS7, MODE_PRIVATE);
        pic7 = sharedPreferences5.getBoolean(STAR7, false);

        SharedPreferences sharedPreferences11 = getSharedPreferences(SHARED_PREFS8, MODE_PRIVATE);
        // File 8 with key unlock8 gates lv3, one level ahead of the row it sits with.
        unlock8 = sharedPreferences11.getBoolean(UNLOCK8, false);

        if(pic5==true){
            ImageView imageview = findViewById(R.id.imageView21);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic6==true){
            ImageView imageview = findViewById(R.id.imageView22);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic7==true){
            ImageView imageview = findViewById(R.id.imageView23);
            imageview.setImageResource(R.drawable.star);

        }

        // A true unlock8 tints lv3 and opens normal_add_minus_3. With false or no saved value,
        // tapping shows the toast instead.
        if(unlock8 ==  true){
            Button blue_button = findViewById(R.id.lv3);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok4 = findViewById(R.id.lv3);
            btnok4.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_3.class), 0));

        }else{
            Button btnok4 = findViewById(R.id.lv3);
            btnok4.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 3, traced with n = 3: stars come from files 9, 10 and 11 into imageView31 to
        // imageView33, and file 12 gates lv4.
        SharedPreferences sharedPreferences6 = getSharedPreferences(SHARED_PREFS9, MODE_PRIVATE);
        pic9 = sharedPreferences6.getBoolean(STAR9, false);
        SharedPreferences sharedPreferences7 = getSharedPreferences(SHARED_PREFS10, MODE_PRIVATE);
        pic10 = sharedPreferences7.getBoolean(STAR10, false);
        SharedPreferences sharedPreferences8 = getSharedPreferences(SHARED_PREFS11, MODE_PRIVATE);
        pic11 = sharedPreferences8.getBoolean(STAR11, false);

        SharedPreferences sharedPreferences12 = getSharedPreferences(SHARED_PREFS12, MODE_PRIVATE);
        unlock12 = sharedPreferences12.getBoolean(UNLOCK12, false);

        if(pic9==true){
            ImageView imageview = findViewById(R.id.imageView31);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic10==true){
            ImageView imageview = findViewById(R.id.imageView32);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic11==true){
            ImageView imageview = findViewById(R.id.imageView33);
            imageview.setImageResource(R.drawable.star);

        }

        // Reads unlock12, so level 4 opens only after that flag was saved as true.
        if(unlock12 ==  true){
            Button blue_button = findViewById(R.id.lv4);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok6 = findViewById(R.id.lv4);
            btnok6.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_4.class), 0));

        }else{
            Button btnok6 = findViewById(R.id.lv4);
            btnok6.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // From here on the local variable numbers do not follow the file numbers; for example
        // sharedPreferences9 reads sharedPrefs13. Only the constant passed in decides which file
        // is read.
        SharedPreferences sharedPreferences9 = getSharedPreferences(SHARED_PREFS13, MODE_PRIVATE);
        pic13 = sharedPreferences9.getBoolean(STAR13, false);
        SharedPreferences sharedPreferences13 = getSharedPreferences(SHARED_PREFS14, MODE_PRIVATE);
        pic14 = sharedPreferences13.getBoolean(STAR14, false);
        SharedPreferences sharedPreferences14 = getSharedPreferences(SHARED_PREFS15, MODE_PRIVATE);
        pic15 = sharedPreferences14.getBoolean(STAR15, false);

        SharedPreferences sharedPreferences15 = getSharedPreferences(SHARED_PREFS16, MODE_PRIVATE);
        // File 16 with key unlock16 gates lv5.
        unlock16 = sharedPreferences15.getBoolean(UNLOCK16, false);

        if(pic13==true){
            ImageView imageview = findViewById(R.id.imageView41);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic14==true){
            ImageView imageview = findViewById(R.id.imageView42);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic15==true){
            ImageView imageview = findViewById(R.id.imageView43);
            imageview.setImageResource(R.drawable.star);

        }

        // Level 5 wiring: tint and normal_add_minus_5 when unlocked, toast when not.
        if(unlock16 ==  true){
            Button blue_button = findViewById(R.id.lv5);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok8 = findViewById(R.id.lv5);
            btnok8.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_5.class), 0));

        }else{
            Button btnok8 = findViewById(R.id.lv5);
            btnok8.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 5 uses files 17 to 19 for imageView51 to imageView53. The first digits of the
        // image id give the row number, not the file number.
        SharedPreferences sharedPreferences16 = getSharedPreferences(SHARED_PREFS17, MODE_PRIVATE);
        pic17 = sharedPreferences16.getBoolean(STAR17, false);
        SharedPreferences sharedPreferences17 = getSharedPreferences(SHARED_PREFS18, MODE_PRIVATE);
        pic18 = sharedPreferences17.getBoolean(STAR18, false);
        SharedPreferences sharedPreferences18 = getSharedPreferences(SHARED_PREFS19, MODE_PRIVATE);
        pic19 = sharedPreferences18.getBoolean(STAR19, false);

        SharedPreferences sharedPreferences19 = getSharedPreferences(SHARED_PREFS20, MODE_PRIVATE);
        unlock20 = sharedPreferences19.getBoolean(UNLOCK20, false);

        if(pic17==true){
            ImageView imageview = findViewById(R.id.imageView51);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic18==true){
            ImageView imageview = findViewById(R.id.imageView52);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic19==true){
            ImageView imageview = findViewById(R.id.imageView53);
            imageview.setImageResource(R.drawable.star);

        }

        // lv6 opens normal_add_minus_6 only when unlock20 was stored as true.
        if(unlock20 ==  true){
            Button blue_button = findViewById(R.id.lv6);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok10 = findViewById(R.id.lv6);
            btnok10.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_6.class), 0));

        }else{
            Button btnok10 = findViewById(R.id.lv6);
            btnok10.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 6: files 21 to 23 feed imageView61 to imageView63, and file 24 gates lv7.
        SharedPreferences sharedPreferences20 = getSharedPreferences(SHARED_PREFS21, MODE_PRIVATE);
        pic21 = sharedPreferences20.getBoolean(STAR21, false);
        SharedPreferences sharedPreferences21 = getSharedPreferences(SHARED_PREFS22, MODE_PRIVATE);
        pic22 = sharedPreferences21.getBoolean(STAR22, false);
        SharedPreferences sharedPreferences22 = getSharedPreferences(SHARED_PREFS23, MODE_PRIVATE);
        pic23 = sharedPreferences22.getBoolean(STAR23, false);

        SharedPreferences sharedPreferences23 = getSharedPreferences(SHARED_PREFS24, MODE_PRIVATE);
        unlock24 = sharedPreferences23.getBoolean(UNLOCK24, false);

        if(pic21==true){
            ImageView imageview = findViewById(R.id.imageView61);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic22==true){
            ImageView imageview = findViewById(R.id.imageView62);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic23==true){
            ImageView imageview = findViewById(R.id.imageView63);
            imageview.setImageResource(R.drawable.star);

        }

        // Same two-branch wiring for lv7, driven by unlock24.
        if(unlock24 ==  true){
            Button blue_button = findViewById(R.id.lv7);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok12 = findViewById(R.id.lv7);
            btnok12.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_7.class), 0));

        }else{
            Button btnok12 = findViewById(R.id.lv7);
            btnok12.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 7: files 25 to 27 feed imageView71 to imageView73, and file 28 gates lv8.
        SharedPreferences sharedPreferences24 = getSharedPreferences(SHARED_PREFS25, MODE_PRIVATE);
        pic25 = sharedPreferences24.getBoolean(STAR25, false);
        SharedPreferences sharedPreferences25 = getSharedPreferences(SHARED_PREFS26, MODE_PRIVATE);
        pic26 = sharedPreferences25.getBoolean(STAR26, false);
        SharedPreferences sharedPreferences26 = getSharedPreferences(SHARED_PREFS27, MODE_PRIVATE);
        pic27 = sharedPreferences26.getBoolean(STAR27, false);

        SharedPreferences sharedPreferences27 = getSharedPreferences(SHARED_PREFS28, MODE_PRIVATE);
        unlock28 = sharedPreferences27.getBoolean(UNLOCK28, false);

        if(pic25==true){
            ImageView imageview = findViewById(R.id.imageView71);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic26==true){
            ImageView imageview = findViewById(R.id.imageView72);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic27==true){
            ImageView imageview = findViewById(R.id.imageView73);
            imageview.setImageResource(R.drawable.star);

        }

        // lv8 follows unlock28, opening normal_add_minus_8 or showing the toast.
        if(unlock28 ==  true){
            Button blue_button = findViewById(R.id.lv8);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok14 = findViewById(R.id.lv8);
            btnok14.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_8.class), 0));

        }else{
            Button btnok14 = findViewById(R.id.lv8);
            btnok14.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 8: files 29 to 31 feed imageView81 to imageView83, and file 32 gates lv9.
        SharedPreferences sharedPreferences28 = getSharedPreferences(SHARED_PREFS29, MODE_PRIVATE);
        pic29 = sharedPreferences28.getBoolean(STAR29, false);
        SharedPreferences sharedPreferences29 = getSharedPreferences(SHARED_PREFS30, MODE_PRIVATE);
        pic30 = sharedPreferences29.getBoolean(STAR30, false);
        SharedPreferences sharedPreferences30 = getSharedPreferences(SHARED_PREFS31, MODE_PRIVATE);
        pic31 = sharedPreferences30.getBoolean(STAR31, false);

        SharedPreferences sharedPreferences31 = getSharedPreferences(SHARED_PREFS32, MODE_PRIVATE);
        unlock32 = sharedPreferences31.getBoolean(UNLOCK32, false);

        if(pic29==true){
            ImageView imageview = findViewById(R.id.imageView81);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic30==true){
            ImageView imageview = findViewById(R.id.imageView82);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic31==true){
            ImageView imageview = findViewById(R.id.imageView83);
            imageview.setImageResource(R.drawable.star);

        }

        // lv9 follows unlock32 in the same way.
        if(unlock32 ==  true){
            Button blue_button = findViewById(R.id.lv9);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok16 = findViewById(R.id.lv9);
            btnok16.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_9.class), 0));

        }else{
            Button btnok16 = findViewById(R.id.lv9);
            btnok16.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 9: files 33 to 35 feed imageView91 to imageView93, and file 36 gates lv10, the
        // last button wired here.
        SharedPreferences sharedPreferences32 = getSharedPreferences(SHARED_PREFS33, MODE_PRIVATE);
        pic33 = sharedPreferences32.getBoolean(STAR33, false);
        SharedPreferences sharedPreferences33 = getSharedPreferences(SHARED_PREFS34, MODE_PRIVATE);
        pic34 = sharedPreferences33.getBoolean(STAR34, false);
        SharedPreferences sharedPreferences34 = getSharedPreferences(SHARED_PREFS35, MODE_PRIVATE);
        pic35 = sharedPreferences34.getBoolean(STAR35, false);

        SharedPreferences sharedPreferences35 = getSharedPreferences(SHARED_PREFS36, MODE_PRIVATE);
        unlock36 = sharedPreferences35.getBoolean(UNLOCK36, false);

        if(pic33==true){
            ImageView imageview = findViewById(R.id.imageView91);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic34==true){
            ImageView imageview = findViewById(R.id.imageView92);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic35==true){
            ImageView imageview = findViewById(R.id.imageView93);
            imageview.setImageResource(R.drawable.star);

        }

        // lv10 opens normal_add_minus_10 only when unlock36 is true.
        if(unlock36 ==  true){
            Button blue_button = findViewById(R.id.lv10);
            blue_button.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button btnok18 = findViewById(R.id.lv10);
            btnok18.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), normal_add_minus_10.class), 0));

        }else{
            Button btnok18 = findViewById(R.id.lv10);
            btnok18.setOnClickListener(view -> Toast.makeText(this, "Unlock Previous Level", Toast.LENGTH_SHORT).show());
        }

        // Group 10: files 37 to 39 feed imageView101 to imageView103, where the row prefix becomes
        // two digits.
        SharedPreferences sharedPreferences36 = getSharedPreferences(SHARED_PREFS37, MODE_PRIVATE);
        pic37 = sharedPreferences36.getBoolean(STAR37, false);
        SharedPreferences sharedPreferences37 = getSharedPreferences(SHARED_PREFS38, MODE_PRIVATE);
        pic38 = sharedPreferences37.getBoolean(STAR38, false);
        SharedPreferences sharedPreferences38 = getSharedPreferences(SHARED_PREFS39, MODE_PRIVATE);
        pic39 = sharedPreferences38.getBoolean(STAR39, false);

        SharedPreferences sharedPreferences39 = getSharedPreferences(SHARED_PREFS40, MODE_PRIVATE);
        unlock40 = sharedPreferences39.getBoolean(UNLOCK40, false);

        // The last star row ends the method. This screen only reads progress and writes nothing
        // back to the preference files.
        if(pic37==true){
            ImageView imageview = findViewById(R.id.imageView101);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic38==true){
            ImageView imageview = findViewById(R.id.imageView102);
            imageview.setImageResource(R.drawable.star);

        }
        if(pic39==true){
            ImageView imageview = findViewById(R.id.imageView103);
            imageview.setImageResource(R.drawable.star);

        }

    }

    /**
     * Back does not call super. The mode selection page is started with request code 0, and this
     * page finishes, so it does not pile up below it in the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, level_type_page_normal.class), 0);
        finish();
    }

}
