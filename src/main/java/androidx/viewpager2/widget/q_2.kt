package androidx.viewpager2.widget

typealias q_2 = ViewPager2
