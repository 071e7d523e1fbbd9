package com.android.inventory.bean

/**
 * The answer to the VFS login (login/doLogin). Nothing is read from it: the session comes back as
 * cookies and the user from login/info.action (VFSUserInfoJson).
 */
class VFSUserJson
