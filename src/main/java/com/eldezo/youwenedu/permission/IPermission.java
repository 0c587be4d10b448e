/*
 * Callback pair that reports, for a given request code, whether a permission request was granted.
 */
package com.eldezo.youwenedu.permission;

/**
 * 权限申请结果回调
 */
public interface IPermission {
    void permissionSuccess(int requestCode);

    void permissionFailed(int requestCode);
}
