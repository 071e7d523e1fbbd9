/*
 * Data class holding mutable, non-null code, image URL and title strings.
 */
package cn.com.belvotra.library.user

data class ManagerBean(

     var code:String,
     var imageUrl:String,

     var title:String
)
