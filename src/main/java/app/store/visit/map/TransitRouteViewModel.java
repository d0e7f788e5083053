/*
 * Turns a transit route line into three display strings: the joined vehicle titles, an
 * entrance–exit and station-count line, and the duration with total walking distance. setRouteLine
 * stores the line and then calls updateSummary, which walks every step once to collect these
 * values.
 */
package app.store.visit.map;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.location.LocationHelper;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.telveto.salesman.app.Stateful;

public class TransitRouteViewModel implements Stateful {

    public ObservableField<TransitRouteLine> routeLine = new ObservableField<>();
    public ObservableField<String> routeTitle = new ObservableField<>("");
    public ObservableField<String> routeDuration = new ObservableField<>("");
    public ObservableField<String> routeSteps = new ObservableField<>("");

    public TransitRouteViewModel() {

    }

    public void updateSummary(TransitRouteLine line) {
        int totalStationCount = 0;
        int walkingDistance = 0;
        String entrance = "";
        String exit = "";
        String transitHeads = "";
        // Per step: steps with vehicle info add their title and passed-station count, WAKLING
        // steps add their distance, BUSLINE steps overwrite exit so the last one wins, and
        // entrance comes from the first step with a non-empty entrance title.
        for (int i = 0; i < line.getAllStep().size(); i++) {
            if (line.getAllStep() != null && line.getAllStep().get(i) != null) {
                if (line.getAllStep().get(i).getVehicleInfo() != null) {
                    VehicleInfo vehicleInfo = ((TransitRouteLine.TransitStep) line.getAllStep().get(i)).getVehicleInfo();
                    transitHeads += vehicleInfo.getTitle() + " | ";
                    totalStationCount += vehicleInfo.getPassStationNum();
                }

                TransitRouteLine.TransitStep step = line.getAllStep().get(i);
                TransitRouteLine.TransitStep.TransitRouteStepType type = step.getStepType();
                if(type.equals(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING)) {
                    walkingDistance += step.getDistance();
                } else if(type.equals(TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE)) {
                    exit = step.getExit().getTitle();
                }
                if(TextUtils.isEmpty(entrance)) {
                    entrance = step.getEntrance().getTitle();
                }
            }
        }
        // Strips the trailing separator, e.g. "A | B | " becomes "A | B".
        if (transitHeads.contains(" | ")) {
            transitHeads = transitHeads.substring(0, transitHeads.lastIndexOf(" | "));
        }

        routeTitle.set(transitHeads);
        // Without both an entrance and an exit, only the total station count is shown.
        if(FormatUtils.isEmpty(entrance) || FormatUtils.isEmpty(exit)) {
            routeSteps.set("共 " + totalStationCount + " 站");
        } else {
            routeSteps.set(entrance + "—" + exit + " | " + totalStationCount + "站");
        }

        String formattedDistance = LocationHelper.formatDistance(walkingDistance);
        int duration = line.getDuration();
        // Treats duration as seconds: 3900 gives 1 hour and (3900 % 3600) / 60 = 5 minutes; under
        // an hour only whole minutes show, so 59 gives 0 minutes.
        int hours = duration / 3600;
        if(hours == 0) {
            routeDuration.set((duration / 60) + "分钟 | 步行" + formattedDistance);
        } else {
            routeDuration.set(hours + "小时" + (duration % 3600 / 60) + "分钟 | 步行" + formattedDistance);
        }
    }

    public void setRouteLine(TransitRouteLine line) {
        routeLine.set(line);
        updateSummary(line);
    }
}
