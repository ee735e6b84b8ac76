package main.java.com.product.bearbill;

import main.java.com.zbzhi.base.activity.BaseActivity;

/**
 * The main screen.
 */
public class MainActivity extends BaseActivity {
}
