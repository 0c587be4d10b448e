package com.eldezo.youwenedu.permission;

import com.eldezo.youwenedu.base.BaseFragmentActivity;

/**
 * 需要申请权限的页面基类
 */
public abstract class PermissionActivity extends BaseFragmentActivity implements IPermission {
}
