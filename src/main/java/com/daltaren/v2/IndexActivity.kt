/*
 * Shows a two-page home screen whose ViewPager2 cannot be swiped, so only the bottom navigation
 * changes pages. Each tab selection also repaints the status bar. onResume and onPause pair the
 * page-timing analytics calls.
 */
package com.daltaren.v2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.daltaren.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

class IndexActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_index)
        // Order matters: TouziFragment is page 0 and IndexFragment is page 1, matching the indices
        // passed to setCurrentItem below.
        val list = mutableListOf(TouziFragment(),IndexFragment())
        var viewPager: ViewPager2 = findViewById(R.id.viewpager)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        viewPager.setUserInputEnabled(false)//禁用滑动
        // With the limit equal to the list size, both pages stay alive, so switching tabs does not
        // recreate either fragment.
        viewPager.setOffscreenPageLimit(list.size)//缓存全部页面

        viewPager.setAdapter(HomeFragmentAdapter(this,list))
        //底部导航栏切换页面
        navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Passing false jumps without the scroll animation.
                R.id.ic_baseline_category -> { viewPager.setCurrentItem(0, false)
                    ImmersionBar.with(this)
                        .statusBarColor("#B18860")
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(true)
                        .init()
                }
                R.id.ic_baseline_crop_square -> { viewPager.setCurrentItem(1, false)
                    ImmersionBar.with(this)
                        .statusBarColor("#FFFFFF")
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(true)
                        .init()
                }
            }
            // Returning true lets the tapped item show as selected.
            true
        }

        // Selecting the item from code runs the listener, so page 0 and its status bar color apply
        // at startup.
        navView.setSelectedItemId(R.id.ic_baseline_category) //设置默认启动选中首页

    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("首页") //统计页面
        MobclickAgent.onResume(this) //统计时长
    }
    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart so each start pairs with an end.
        MobclickAgent.onPageEnd("首页") // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this)
    }
}
