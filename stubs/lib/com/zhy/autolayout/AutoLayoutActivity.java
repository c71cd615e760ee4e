// Stand-in for the unserved AutoLayout library: the base activity the app's screens extend.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
