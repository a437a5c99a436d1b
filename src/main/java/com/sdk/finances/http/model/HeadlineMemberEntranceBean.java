package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * The recommend tab's headline (rolling notices with an icon) and member entrance (an icon with a
 * link).
 */
public class HeadlineMemberEntranceBean extends BaseBean {

    public static class HeaderLineVoBean {
        private String iconUrl;
        private List<ListBean> list;

        public String getIconUrl() {
            return iconUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String contentUrl;

            public String getTitle() {
                return title;
            }

            public String getContentUrl() {
                return contentUrl;
            }
        }
    }

    public static class EntranceVoBean {
        private String iconUrl;
        private String linkUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
