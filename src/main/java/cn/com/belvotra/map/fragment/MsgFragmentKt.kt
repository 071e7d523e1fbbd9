/*
 * Bundle keys that newInstance writes and onCreate reads for the fragment arguments.
 */
package cn.com.belvotra.map.fragment

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
