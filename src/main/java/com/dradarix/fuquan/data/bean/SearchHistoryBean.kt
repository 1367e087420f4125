/*
 * Holds a list of strings given at construction; the list can be replaced.
 */
package com.dradarix.fuquan.data.bean

class SearchHistoryBean(var list: List<String>)
