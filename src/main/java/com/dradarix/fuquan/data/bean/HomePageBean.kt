/*
 * Gathers home page content into one object: a nested ListBean with picture, category and result
 * lists, a Banner of image strings, five more PictureBean lists, a colour list and an index. Every
 * field starts as zero or an empty value, so a new instance can be read before it is filled.
 */
package com.dradarix.fuquan.data.bean

class HomePageBean {

    var currentIndex: Int = 0

    var list: ListBean = ListBean()

    var banner: Banner = Banner()

    var part2: MutableList<ListBean.PictureBean> = mutableListOf()

    var part3: MutableList<ListBean.PictureBean> = mutableListOf()

    var part4: MutableList<ListBean.PictureBean> = mutableListOf()

    var part5: MutableList<ListBean.PictureBean> = mutableListOf()

    var part6: MutableList<ListBean.PictureBean> = mutableListOf()

    /**
     * Declared as a read-only List, though it starts as a mutable list.
     */
    var colors: List<String> = mutableListOf()

    class ListBean {

        var picture: MutableList<PictureBean> = mutableListOf()

        var result: MutableList<String> = mutableListOf()

        var category: MutableList<PictureBean> = mutableListOf()

        // Shared entry type: HomeCategoryBean and part2 to part6 all hold lists of it.
        class PictureBean {

            var id: String = ""

            var bannername: String = ""

            var cate: String = ""

            var thumb: String = ""

            var favoriteid: String = ""

            var isopen: String = ""

            var bgcolor: String = ""

            var type: String = ""

            var rebate: String = ""

            var name: String = ""

            var link: String = ""
        }
    }

    class Banner {

        var images: MutableList<String> = mutableListOf()

        /**
         * Leaves images empty. The second constructor stores the given list reference without
         * copying it.
         */
        constructor()

        constructor(images: MutableList<String>) {
            this.images = images
        }
    }
}
