package cn.com.belvotra.library.permission;

/**
 * Permission group codes; each value must stay unique to be told apart.
 */
public interface PermissionConstant {
    //设备信息
    int PHONE = 1;//电话权限
    //位置
    int LOCATION = 2;//地点
    //存储
    int EXTENSION = 3;
    //相机
    int CAMERA = 4;
    //通信录-账户
    int CONTACTS = 5;
    //手机状态、身份 信息
    int PHONE_STATE = 6;
    //物理地址
    int MAC = 7;
}
