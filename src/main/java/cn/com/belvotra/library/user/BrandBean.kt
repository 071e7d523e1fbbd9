/*
 * Data class holding a brand name and URL as mutable, non-null strings.
 */
package cn.com.belvotra.library.user

data class BrandBean(

     var brandName:String,
     var brandUrl:String
)
