package com.bratebex.idphoto;

/** The base of the app's own screens; everything it has comes from BaseActivityAbstract. */
public class BaseActivity extends BaseActivityAbstract {
}
