/*
 * Base class that draws a set of map overlays and removes them together. A subclass supplies the
 * options through buildOverlayOptions. draw clears the previous drawing, adds each option to the
 * map and keeps the returned overlays, which clear and fitBounds later use. draw, clear and
 * fitBounds do nothing when the map is null.
 */
package app.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap map = null;
    /**
     * Options from the latest draw; clear empties this list.
     */
    private List<OverlayOptions> overlayOptions = null;
    /**
     * Overlays returned by the map for those options, kept so that clear removes exactly these
     * from the map.
     */
    List<Overlay> overlays = null;
    public OverlayManager(BaiduMap baiduMap) {
        this.map = baiduMap;

        if(overlayOptions==null) {
            overlayOptions = new ArrayList<OverlayOptions>();
        }
        if(overlays==null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 这个方法来画默认的图形
     */
    public abstract List<OverlayOptions> buildOverlayOptions();
    /**
     * 添加到地图和从地图中删除的时候，大体都一样。可以写在这里像个事务一样执行
     */
    public final void draw(){
        if(map==null){
            return;
        }
            // Clearing first means repeated draw calls replace the drawn overlays rather than
            // stacking them.
            clear();
        if(buildOverlayOptions()!=null){
            // buildOverlayOptions runs twice here, and only the second call's list is drawn.
            this.overlayOptions.addAll(buildOverlayOptions());
        }
        for(OverlayOptions overlayOption:this.overlayOptions){
            //通过地图的添加覆盖物方法来添加覆盖物
            //添加到地图中,这里没有做逻辑上的实现。例如：某个marker是否已经存在于地图
            Overlay overlay = (Overlay) map.addOverlay(overlayOption);
            // overlay是添加结果，根据这个我们可以对图层上的标记进行相应的操作

            //维护了一个画到地图上的结果对象
            overlays.add(overlay);
        }

    }

    public final void clear(){
        if (map == null) {
            return;
        }
        for (Overlay overlay : overlays){
            overlay.remove();
        }
        this.overlayOptions.clear();
        this.overlays.clear();
    }

    /**
     * 把所有的Overlay的坐标都缩放到屏幕内
     */
    public void fitBounds(){
        if (map == null) {
            return;
        }
        // With nothing drawn, the map view is left as it is.
        if(overlays.size()>0){
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            //缩放地图，使所有Marker都在合适的视野内
            for(Overlay overlay : overlays){
                // Only markers count toward the bounds; other overlay types are skipped.
                if(overlay instanceof Marker){
                    Marker m=(Marker) overlay;
                    builder.include(m.getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }

    }

}
