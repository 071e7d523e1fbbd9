package cn.com.belvotra.library.extension

/**
 * Business scenes whose permission is checked before the screen opens (getUseAuthority). The
 * values are the parameters of the permission request (…/tradeorder/selectPermission); a null one
 * is left out of the request. type: 1 buying a car, 2 publishing a car source, 3 inventory,
 * 4 seeking a car (SeekCar is checked by its own request and sends none of them). For buying:
 * dk 1 = deposit order, isBalanceOnline 1 = balance paid online, isTransport 1 = with logistics.
 */
enum class AuthorityScene(
    var type: Int?,
    var dk: Int? = null,
    var isBalanceOnline: Int? = null,
    var isTransport: Int? = null
) {
    BuyCar(1, dk = 0),
    BuyCarDk(1, dk = 1),
    BuyCarOnLineUseLgt(1, isBalanceOnline = 1, isTransport = 1),
    BuyCarNoOnLineUseLgt(1, isBalanceOnline = 0, isTransport = 1),
    BuyCarOnLineNoUseLgt(1, isBalanceOnline = 1, isTransport = 0),
    BuyCarNoOnLineNoUseLgt(1, isBalanceOnline = 0, isTransport = 0),
    PublishCar(2),
    Inventory(3),
    SeekCar(4)
}
