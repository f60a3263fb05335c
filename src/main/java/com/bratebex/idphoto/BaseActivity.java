package com.bratebex.idphoto;

/** All it has comes from BaseActivityAbstract. */
public class BaseActivity extends BaseActivityAbstract {
}
