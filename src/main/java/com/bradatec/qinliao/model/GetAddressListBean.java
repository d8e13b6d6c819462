/*
 * Models a three-level province, city and area tree for a picker: each province holds its cities
 * and each city its areas, and only the province level supplies picker text through
 * IPickerViewData.
 */
package com.bradatec.qinliao.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * One province, GET /universal-application/universal/sysAddress/findProvince.
 */
public class GetAddressListBean implements IPickerViewData {

    private String provinceName;
    private List<SysCityListBean> sysCityList;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<SysCityListBean> getSysCityList() {
        return sysCityList;
    }

    public void setSysCityList(List<SysCityListBean> sysCityList) {
        this.sysCityList = sysCityList;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the province name as-is, so a null provinceName yields null text.
        return provinceName;
    }

    /**
     * Implements no picker interface; its name is read only through getCityName.
     */
    public static class SysCityListBean {

        private String cityName;
        private List<SysAreaListBean> sysAreaList;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<SysAreaListBean> getSysAreaList() {
            return sysAreaList;
        }

        public void setSysAreaList(List<SysAreaListBean> sysAreaList) {
            this.sysAreaList = sysAreaList;
        }
    }

    /**
     * The leaf of the tree: an area carries only its name and no further list.
     */
    public static class SysAreaListBean {

        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
