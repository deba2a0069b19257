/*
 * Runs the vending machine's home screen, which shows a tabbed goods grid, a QR code and a
 * recommendation banner, and also drives the shipment motor over a serial port. Server data comes
 * in through MainViewModel LiveData, and the goods list it returns is the stock that purchases are
 * checked against. A type 5 MessageEvent starts a shipment: sendShipmentCmd sends one motor
 * command per item, the one-second timer polls status with type 3 events while App.isProcess is
 * set, and normalDataBack parses each reply and moves on to the next item. The same timer opens
 * the ads screen after idle time and sends an MQTT heartbeat.
 */
package com.android.machine.smartbox

import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.machine.smartbox.activity.AdsPlayActivity
import com.android.machine.smartbox.activity.DoorOpenActivity
import com.android.machine.smartbox.activity.GoodsDetailActivity
import com.android.machine.smartbox.activity.HelperActivity
import com.android.machine.smartbox.activity.PickGoodsActivity
import com.android.machine.smartbox.activity.ShortAdsActivity
import com.android.machine.smartbox.adapter.RvAdapter
import com.android.machine.smartbox.base.ADS_TIME
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.base.DEVICE_NO
import com.android.machine.smartbox.base.DOOR_NO
import com.android.machine.smartbox.databinding.ActivityMainBinding
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.entity.ShipmentCmd
import com.android.machine.smartbox.net.BoxMqttClient
import com.android.machine.smartbox.net.entity.GoodsCategoryResp
import com.android.machine.smartbox.net.entity.RecomdGoodsInfoBean
import com.android.machine.smartbox.utils.DataTransUtil
import com.android.machine.smartbox.utils.DataTransUtils
import com.android.machine.smartbox.utils.DeviceUtil
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.MainViewModel
import com.android.machine.smartbox.widget.SpaceDecoration
import com.vi.openapi.LockerSerial
import com.vi.openapi.listener.OnLockerDataListener
import com.vi.vioserial.NormalSerial
import com.vi.vioserial.listener.OnNormalDataListener
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import okhttp3.internal.toHexString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.math.BigInteger
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Gets raw hex replies from NormalSerial through normalDataBack and locker callbacks through
 * doorStatus. Both listeners are added in setListener and removed in onDestroy.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main),
    OnNormalDataListener, OnLockerDataListener {

    /**
     * Built lazily on first use with the injector's factory, so one MainViewModel lives for the
     * whole activity. Its code, out_trade_no, sellState and sellDate fields are set before each
     * updateOrderStatus call.
     */
    private val viewModel : MainViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getMainViewModelFactory())[MainViewModel::class.java]
    }
    /**
     * Created in setListener and cancelled in onDestroy. It ticks once a second for the ads
     * countdown, the heartbeat and status polling.
     */
    private var timer: Timer? = null
    var mReceiver: MachineReceiver? = null
    var categoryList: List<GoodsCategoryResp.CategoryBean>? = null
    private lateinit var mAdapter: RvAdapter
    /**
     * The trade number, channel and goods code of the item being shipped. currentChannel is read
     * by every type 3 status poll.
     */
    var currentTadeNo: String? = null
    var currentChannel: Int? = null
    var currentCode: String? = null
    /**
     * Index into shipmentCmdBeans of the item being shipped. It is reset to 0 by a type 5 event
     * and advanced after each successful reply.
     */
    var currentIndex = 0
    var shipmentCmdBeans: List<ShipmentCmd.ShipmentCmdBean>? = null
    /**
     * Counts timer ticks. At 300 ticks, about five minutes, it is reset and a heartbeat is sent.
     */
    private var timeCount = 0
    /**
     * Selected tab. 0 means the "all" tab backed by allGoods, and i > 0 means categorys[i - 1].
     */
    var tabPos = 0
    private val mTabs: MutableList<View> = ArrayList()
    /**
     * Every category's goods joined in order. The stock check in sendShipmentCmd reads it, and a
     * successful shipment decrements it in place.
     */
    var allGoods: MutableList<GoodsCategoryResp.GoodsBean> = ArrayList()
    var nowTime : Long = 0
    var startTime : Long = 0
    var clickTime = 0

    var imageUrls = listOf(
        "https://img.zcool.cn/community/01b72057a7e0790000018c1bf4fce0.png",
        "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg",
        "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg",
        "https://img.zcool.cn/community/01700557a7f42f0000018c1bd6eb23.jpg"
    )

    override fun initView() {
        super.initView()
        // Five columns, with 20 px spacing on each side added by the decoration below.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        mAdapter = RvAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpaceDecoration(20, 20, 20, 20, false))
    }

    override fun initData() {
        super.initData()
        // Opens /dev/ttyS1 at 9600 baud. 0 means success, and each negative code gets its own
        // error toast.
        val result = NormalSerial.instance().open("/dev/ttyS1", 9600)
        when (result) {
            0 -> {
                App.isOpenSerial = true
                // App.isOpenSerial gates the status polling in the timer and the warning shown on
                // item click.
                showShortToast("打开串口成功")
                //打开串口后发送一次获取设备ID的指令
                onMessageEvent(MessageEvent(1, ""))
            }
            -1 -> showShortToast("无法打开串口：没有串口读/写权限！")
            -2 -> showShortToast("无法打开串口：未知错误！")
            -3 -> showShortToast("无法打开串口：参数错误！")
            else -> showShortToast("无法打开串口：其他错误！")
        }

        // Opens the locker on the same device path and baud rate. Only success is recorded, in
        // App.isLockerOpen, and failure is silent.
        val resultL = LockerSerial.instance().open("/dev/ttyS1", 9600)
        if (resultL == 0) App.isLockerOpen = true

        // The observers are registered before the three requests at the end of this method, so
        // their first responses are not missed.
        viewModel.deviceInfoRespLiveData.observe(this) {
            if (it != null && it.isSuccess()) {

            } else {
            }
        }

        viewModel.goodsCategoryRespLiveData.observe(this) {
            if (it != null && it.isSuccess()) {
                // Keeps a mutable copy of the categories. initTabAndList rebuilds the tabs and
                // allGoods from the same data, so each refresh replaces the stock counts.
                categoryList = it.data?.toMutableList()
                it.data?.let { data -> initTabAndList(data) }
            } else {
                showShortToast("获取商品信息失败，请稍后再试！")
            }
        }

        viewModel.adsInfoRespLiveData.observe(this) {
            if (it != null && it.isSuccess()) {

            } else {
            }
        }

        viewModel.qrcodeRespLiveData.observe(this) {
            if (it != null && it.isSuccess()) {
                // The success branch assumes data is non-null. The URL is also stored in
                // App.qrcodeUrl for other screens.
                val qrcodeUrl = it.data!!
                App.qrcodeUrl = qrcodeUrl
                ImageLoaderUtil.getInstance()!!
                    .loadImageDefault(this, qrcodeUrl, binding.ivQrcode)
                binding.tvQrcode.text = "扫一扫\n优惠不停"
            } else {
                it?.message?.let { it1 -> showShortToast(it1) } ?: showShortToast("二维码获取失败")
            }
        }

        viewModel.recomdGoodsListRespLiveData.observe(this) {
            if (it != null && it.isSuccess()) {
                val recomdGoodsInfoBeans = it.data
                // The banner is visible only for a non-empty list. An empty non-null list still
                // gets an adapter set while staying hidden.
                if (recomdGoodsInfoBeans != null && recomdGoodsInfoBeans.isNotEmpty()) {
                    binding.banner.visibility = View.VISIBLE
                } else {
                    binding.banner.visibility = View.GONE
                }
                recomdGoodsInfoBeans?.let { _ ->
                    binding.banner.addBannerLifecycleObserver(this)
                        .setIndicator(CircleIndicator(this))
                        .setAdapter(object : BannerImageAdapter<RecomdGoodsInfoBean>(recomdGoodsInfoBeans) {
                            override fun onBindView(
                                holder: BannerImageHolder,
                                data: RecomdGoodsInfoBean,
                                position: Int,
                                size: Int
                            ) {
                                ImageLoaderUtil.getInstance()
                                    ?.loadImageDefault(this@MainActivity, data.pic, holder.imageView)
                            }
                        })
                }
            } else {
                binding.banner.visibility = View.GONE
            }
        }

        // The goods category request is also re-issued by type 9 events and by sendShipmentCmd, so
        // stock is refreshed during a sale.
        viewModel.getGoodsCategory()
        viewModel.getQrCode()
        viewModel.getRecomdGoodsList()
    }

    override fun setListener() {
        super.setListener()
        mReceiver = MachineReceiver()
        // Listens for the connectivity broadcast. The receiver is unregistered in onDestroy.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter)

        NormalSerial.instance().addDataListener(this)
        LockerSerial.instance().addDataListener(this)

        binding.llPick.setOnClickListener {
            PickGoodsActivity.startPage(this)
        }

        binding.llHelp.setOnClickListener {
            HelperActivity.startPage(this)
        }

        // Returning false leaves the long click unconsumed.
        binding.btnOpenDoor.setOnLongClickListener {
            DoorOpenActivity.startPage(this)
            false
        }

        EventBus.getDefault().register(this)

        timer = Timer()
        // Starts with no delay and repeats every 1000 ms on the timer's own thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // seconds starts at ADS_TIME and onResume resets it. When the ads page covers this
                // screen the countdown starts again on return. For example, with ADS_TIME 60 the
                // ads open on the 61st tick after resume.
                if (seconds == 0) {
                    AdsPlayActivity.startPage(this@MainActivity)
                }
                timeCount += 1
                seconds--

                if (timeCount == 300) {
                    // The heartbeat carries App.adsTime under the key "adsTime".
                    timeCount = 0
                    val `object` = JSONObject()
                    `object`.put("adsTime", App.adsTime)
                    BoxMqttClient.getInstance().uploadMessage("heart", "success", `object`)
                }

                // While a shipment is running, this posts a status query each second.
                // onMessageEvent handles it on the main thread.
                if (App.isOpenSerial && App.isProcess) {
                    EventBus.getDefault().post(MessageEvent(3, "查询执行状态"))
                }
            }
        }, 0, 1000)
    }

    private var hasStop = false
    override fun onPause() {
        super.onPause()
        hasStop = true
    }

    override fun onResume() {
        super.onResume()
        hasStop = false
        // Each return to this screen restarts the idle countdown.
        seconds = ADS_TIME
    }

    /**
     * Declared after the timer code that uses it. It holds the idle seconds left before the ads
     * screen opens.
     */
    private var seconds = ADS_TIME

    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null) {
            unregisterReceiver(mReceiver)
        }
        // Both serial ports are closed here, so the port is not released until the activity is
        // destroyed.
        NormalSerial.instance().removeDataListener(this)
        NormalSerial.instance().close()
        LockerSerial.instance().removeDataListener(this)
        LockerSerial.instance().close()
        EventBus.getDefault().unregister(this)
        timer?.cancel()
    }

    /**
     * Runs on the main thread. initData also calls it directly with type 1. Types other than 1, 3,
     * 5, 9 and 11 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            //获取设备ID
            1 -> {
                // Every command is 36 hex characters, which is 18 bytes. A CRC computed over those
                // bytes is then appended.
                val dataStr = "0101" + "00000000000000000000000000000000"
                val bigInteger = BigInteger(dataStr, 16)
                // The leading byte 0x01 is non-zero and below 0x80, so toByteArray returns exactly
                // 18 bytes, with no sign byte and no lost leading zero.
                val b = bigInteger.toByteArray()
                val crc = DataTransUtils.getCRC(b)
                val send = dataStr + DataTransUtil.getCrcData(crc)
                NormalSerial.instance().sendHex(send)
            }
            //查询当前货道的执行状态
            3 -> {
                if (currentChannel == null) return
                // Returns early when no channel has been sent yet. Single-digit hex is
                // left-padded, so channel 5 gives "05" and channel 12 gives "0c".
                var chanStr = currentChannel!!.toHexString()
                if (chanStr.length < 2) chanStr = "0$chanStr"
                // The padded channel plus 30 zeros keeps the command at 36 hex characters.
                val dataStr = "0103" + chanStr + "000000000000000000000000000000"
                val bigInteger = BigInteger(dataStr, 16)
                val b = bigInteger.toByteArray()
                val crc = DataTransUtils.getCRC(b)
                val send = dataStr + DataTransUtil.getCrcData(crc)
                NormalSerial.instance().sendHex(send)
            }
            //开始出货
            5 -> {
                // Starts a new sequence. The list is replaced and shipping begins at index 0,
                // after reporting status code 1.
                currentIndex = 0
                shipmentCmdBeans = event.data
                viewModel.code = 1
                // Every status report in a sequence uses the first item's trade number.
                viewModel.out_trade_no = shipmentCmdBeans?.getOrNull(0)?.tradeNo
                viewModel.sellState = "开始出货"
                viewModel.sellDate = DeviceUtil.stampToDate(System.currentTimeMillis())
                viewModel.updateOrderStatus()
                sendShipmentCmd(currentIndex)
            }
            //获取商品信息
            9 ->
                viewModel.getGoodsCategory()
            // Opens the locker door using the fixed DEVICE_NO and DOOR_NO constants.
            11 -> LockerSerial.instance().openDoor(DEVICE_NO, DOOR_NO)
        }
    }

    override fun doorStatus(dataStr: String?) {
    }

    /**
     * Every non-empty reply is toasted and logged before parsing. The first four hex characters
     * pick the branch, and prefixes 0004, 0008 and 0009 are ignored.
     */
    override fun normalDataBack(hexData: String?) {
        if (TextUtils.isEmpty(hexData)) return
        showShortToast(hexData!!)
        Log.d("SmartMachine", "DataBack ---> $hexData")
        if (hexData.startsWith("0001")) {//获取设备ID
            // Characters 4 to 27, which are 12 bytes, are taken as the device ID. The parsed
            // branches expect at least 28 characters.
            val deviceId = hexData.substring(4, 28)
            Log.d("SmartMachine", "DataBack 0001---> $deviceId")
            binding.tvTitle.text = deviceId
        } else if (hexData.startsWith("0003")) {//查询执行状态的结果
            // resultMsg holds the 24 characters after the prefix. Its first byte gives the state:
            // 02 means a result is ready, 01 sets processStatus 1, and 00 means finished.
            val resultMsg = hexData.substring(4, 28)
            if (resultMsg.startsWith("02")) {
                App.processStatus = 2
                //出货结果
                val shimentStatus = resultMsg.substring(8, 10)
                // The result code is resultMsg characters 8 to 9, which are characters 12 to 13 of
                // the full reply.
                if (shimentStatus.equals("00", ignoreCase = true)) {
                    //出货完成删减库存
                    for (i in allGoods.indices) {
                        val bean = allGoods[i]
                        // A goods id matches when its string form equals currentCode, so id 42
                        // matches code "42". Every matching entry is decremented.
                        if (currentCode != null && currentCode.equals(bean.id?.toString())) {
                            allGoods[i].num = allGoods[i].num - 1
                        }
                    }
                    // get(currentIndex) can throw on a missing list or index. The exception is
                    // only printed, and the next step still runs.
                    try {
                        viewModel.code = 2
                        viewModel.out_trade_no = shipmentCmdBeans?.getOrNull(0)?.tradeNo
                        val name = shipmentCmdBeans?.get(currentIndex)?.name
                        val code = shipmentCmdBeans?.get(currentIndex)?.code
                        viewModel.sellState = "出货完成:$name $code"
                        viewModel.sellDate = DeviceUtil.stampToDate(System.currentTimeMillis())
                        viewModel.updateOrderStatus()
                        val `object` = JSONObject()
                        `object`.put("code", currentCode)
                        `object`.put("channel", currentChannel)
                        `object`.put("tradeNo", currentTadeNo)
                        BoxMqttClient.getInstance().uploadMessage("shipment", "success", `object`)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Moves to the next item. sendShipmentCmd returns without sending once the
                    // index passes the end.
                    currentIndex +=1
                    sendShipmentCmd(currentIndex)
                } else {
                    // Any code other than 01, 02 or 03 is reported as "other". A failure reports
                    // code -1, closes the short ads screen and does not advance the index.
                    val shipMentMsg = when (shimentStatus) {
                        "01" -> "过流，负载过重，或者卡货"
                        "02" -> "欠流"
                        "03" -> "超时"
                        else -> "其他"
                    }
                    viewModel.code = -1
                    viewModel.out_trade_no = shipmentCmdBeans?.getOrNull(0)?.tradeNo
                    viewModel.sellState = shipMentMsg
                    viewModel.sellDate = DeviceUtil.stampToDate(System.currentTimeMillis())
                    viewModel.updateOrderStatus()
                    ShortAdsActivity.adsActivity?.finish()
                }
            } else if (resultMsg.startsWith("01")) {
                // After a 02 result App.isProcess stays true, so polling continues. Only a 00
                // reply clears it and ends the polling.
                App.processStatus = 1
            } else if (resultMsg.startsWith("00")) {
                App.processStatus = 0
                App.isProcess = false
                ShortAdsActivity.adsActivity?.finish()
            }
        } else if (hexData.startsWith("0004")) {
        } else if (hexData.startsWith("0005")) {//电机启动结果
            // The motor start result is only logged. A code other than 00, 01 or 02 is ignored.
            val status = hexData.substring(4, 28)
            if (status.startsWith("00")) {
                Log.d("SmartMachine", " 启动成功")
            } else if (status.startsWith("01")) {
                Log.d("SmartMachine", " 无效的电机索引")
            } else if (status.startsWith("02")) {
                Log.d("SmartMachine", " 另一台电机在运行")
            }
        } else if (hexData.startsWith("0008")) {
        } else if (hexData.startsWith("0009")) {
        }
    }


    private fun sendShipmentCmd(position: Int) {
        // Going past the last index ends the sequence. The ads screen opens and isProcess is set
        // only when the item is sent; an item out of stock is reported as failed.
        if (shipmentCmdBeans == null || position >= shipmentCmdBeans!!.size) return
        val shipmentCmd = shipmentCmdBeans!![position]
        currentCode = shipmentCmd.code
        currentTadeNo = shipmentCmd.tradeNo
        // An item with an empty code stops the sequence here without any report.
        if (TextUtils.isEmpty(currentCode)) return
        //检查该商品是否还有库存
        var canSend = false
        // Stock is looked up in allGoods by id string. canSend is true if any matching entry has
        // num > 0.
        for (goodsBean in allGoods){
            if (currentCode!!.equals(goodsBean.id?.toString())) {
                if (goodsBean.num > 0) {
                    canSend = true
                }
            }
        }
        if (canSend) {
            // The short ads screen opens before the motor command is sent. normalDataBack finishes
            // it on a failure or a 00 reply.
            ShortAdsActivity.startPage(this)
            App.isProcess = true
            // When the last item starts, the goods list is refreshed so the tabs show the server's
            // stock.
            if (position == shipmentCmdBeans!!.size - 1) viewModel.getGoodsCategory()
            val channel = shipmentCmd.channel
            currentChannel = shipmentCmd.channel
            var chanStr = channel.toHexString()
            if (chanStr.length < 2) chanStr = "0$chanStr"
            // The padded channel is followed by 03 and 28 zeros, which keeps the command at 36 hex
            // characters.
            val dataStr = "0105" + chanStr + "030000000000000000000000000000"
            val bigInteger = BigInteger(dataStr, 16)
            val b = bigInteger.toByteArray()
            val crc = DataTransUtils.getCRC(b)
            val send = dataStr + DataTransUtil.getCrcData(crc)
            NormalSerial.instance().sendHex(send)
        } else {
            // The out-of-stock path reports code -1 and reloads goods. The index is not advanced,
            // so the rest of the sequence is not sent.
            showShortToast("库存不足")
            viewModel.code = -1
            viewModel.out_trade_no = shipmentCmdBeans?.getOrNull(0)?.tradeNo
            viewModel.sellState = "库存不足"
            viewModel.sellDate = DeviceUtil.stampToDate(System.currentTimeMillis())
            viewModel.updateOrderStatus()
            viewModel.getGoodsCategory()
        }
    }

    /**
     * 初始化TAB和list
     */
    fun initTabAndList(categorys: List<GoodsCategoryResp.CategoryBean>) {
        // Builds one tab view per category plus a leading "all" tab, so n categories give n + 1
        // tabs. It fills allGoods, shows tab 0 and wires the click handlers.
        val inflater = LayoutInflater.from(this)
        binding.llTab.removeAllViews()
        mTabs.clear()
        allGoods.clear()
        // This first inflated view is the "all" tab at index 0. Each category is added after it.
        var tab = inflater.inflate(R.layout.tab, null)
        mTabs.add(tab)
        binding.llTab.addView(tab)
        for (bean in categorys) {
            // A category with null goods adds nothing to allGoods but still gets a tab.
            allGoods.addAll(bean.goods ?: ArrayList())
            tab = inflater.inflate(R.layout.tab, null)
            mTabs.add(tab)
            binding.llTab.addView(tab)
        }
        initTab(categorys)
        tabPos = 0
        // Each listener captures its own index i, selects that tab and records it in tabPos.
        for (i in mTabs.indices) {
            mTabs[i].setOnClickListener {
                initTab(categorys, i)
                tabPos = i
            }
        }
        mAdapter.setOnItemClickListener(object : RvAdapter.MyItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes allGoods on tab 0 and otherwise that category's goods, which
                // matches the list initTab gave the adapter.
                val goodsBean = if (tabPos == 0) allGoods[position] else categorys[tabPos - 1].goods?.get(
                    position
                )
                val id = goodsBean?.id
                val cprice = goodsBean?.cprice ?: 0
                val price = goodsBean?.price ?: 0
                val name = goodsBean?.name
                val pic = goodsBean?.pic
                val num = goodsBean?.num
                val brief = goodsBean?.brief
                if (num != null && num > 0) {
                    // The detail page opens only for an item with num > 0, a non-null id and
                    // non-zero cprice and price. A missing price counts as 0.
                    if (id != null && cprice != 0 && price != 0) {
                        // The warning does not block the detail page, which still opens.
                        if (!App.isOpenSerial) {
                            showShortToast("机器串口未打开！")
                        }
                        GoodsDetailActivity.startPage(
                            this@MainActivity, id, cprice,
                            price, name, pic, num, brief
                        )
                    } else {
                        showShortToast("参数缺失！")
                    }
                } else {
                    showShortToast("库存不足！")
                }
            }
        })
    }

    /**
     * Shows allGoods for position 0 or categorys[position - 1] otherwise. It labels every tab and
     * highlights only the selected one.
     */
    private fun initTab(categorys: List<GoodsCategoryResp.CategoryBean>, position: Int = 0) {
        if (position == 0) {
            mAdapter.setData(allGoods)
        } else {
            mAdapter.setData(categorys[position - 1].goods ?: ArrayList())
        }
        for (i in mTabs.indices) {
            // Each tab view must be a FrameLayout whose first child is a LinearLayout holding a
            // TextView first. Any other layout fails the casts.
            if (i == 0) {
                (((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(
                    0
                ) as TextView).text = "全部"
            } else {
                (((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(
                    0
                ) as TextView).text = categorys[i - 1].name
            }
            // The selected tab gets the blue background and white text. All the others get the
            // white shape and black text.
            if (i == position) {
                ((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).background =
                    resources.getDrawable(R.mipmap.bg_tab_blue)
                (((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(
                    0
                ) as TextView).setTextColor(Color.WHITE)
            } else {
                ((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).background =
                    resources.getDrawable(R.drawable.round_half_rect_white_shape)
                (((mTabs[i] as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(
                    0
                ) as TextView).setTextColor(Color.BLACK)
            }
        }
    }

}
