package cn.com.belvotra.library.global.Financial.FinOrderDetail;

/**
 * Amounts are doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Nothing here keeps
 * the total fields equal to the sum of the other fields.
 */
public class OrderPaymentAmount {//账单金额列表

    public double advanceDepositPayable;//预付款-应付

    public double earnestMoneyPayable;//定金-应付

    public double paymentBalancePayable;//尾款-应付

    public double carBalancePayable;//车款-应付

    public double managementServiceFeePayable;//管理服务费-应付

    public double logisticsFeePayable;//物流费-应付

    public double intermediaryServiceFeePayable;//居间服务费-应付

    /**
     * A stored value like every other field, not computed from the rows above.
     */
    public double totalBalancePayable;//合计-应付

    public double advanceDepositDiscounts;//预付款-优惠

    public double earnestMoneyDiscounts;//定金-优惠

    public double paymentBalanceDiscounts;//尾款-优惠

    public double carBalanceDiscounts;//车款-优惠

    public double managementServiceFeeDiscounts;//管理服务费-优惠

    public double logisticsFeeDiscounts;//物流费-优惠

    public double intermediaryServiceFeeDiscounts;//居间服务费-优惠

    public double totalBalanceDiscounts;//合计-优惠

    public double advanceDepositActual;//预付款-实付

    public double earnestMoneyActual;//定金-实付

    public double paymentBalanceActual;//尾款-实付

    public double carBalanceActual;//车款-实付

    public double managementServiceFeeActual;//管理服务费-实付

    public double logisticsFeeActual;//物流费-实付

    public double intermediaryServiceFeeActual;//居间服务费-实付

    public double totalBalanceActual;//合计-实付

}
