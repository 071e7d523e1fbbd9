/*
 * Enumerates four operation kinds, with no data attached to any constant.
 */
package cn.com.belvotra.library.extension

enum class LinkManOperationType {
    AddOrderCertificate,
    UPDATEOrderCertificate,
    AddORUpDateOrderCertificate,
    UpDateCarReceive,
}
