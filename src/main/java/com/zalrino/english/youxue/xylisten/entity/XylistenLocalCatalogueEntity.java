/*
 * Models a two-level catalogue with public Id, Title and Sound fields at both levels and a list of
 * SecondariesEntity children. It offers getConfiglist, getFirstTitle and getSecondTitle under the
 * same names as XyListenCatalogueInfor and XyListenSecondCatalogueInfor. Selecting the parent
 * cascades to every child, and setGroupSelected lets a child update the parent when all children
 * agree.
 */
package com.zalrino.english.youxue.xylisten.entity;

import java.util.List;

public class XylistenLocalCatalogueEntity {
    public String Id;
    public String Title;
    public String Sound;

    private boolean selected = false;
    /**
     * May be null; setSecondariesSelected tolerates that, but setGroupSelected does not.
     */
    public List<SecondariesEntity> Secondaries;

    public List<SecondariesEntity> getConfiglist() {
        return Secondaries;
    }

    public String getFirstTitle() {
        return Title;
    }

    /**
     * Returns the stored flag only; unlike XyListenCatalogueInfor, it is not recomputed from the
     * children.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean b) {
        selected = b;
        setSecondariesSelected(selected);
    }

    public void setSecondariesSelected(boolean selected) {
        if (Secondaries == null) {
            return;
        }
        for (int i = 0; i < Secondaries.size(); i++) {
            Secondaries.get(i).setSelected(selected);
        }
    }

    public static class SecondariesEntity {
        public String Id;
        public String Title;
        public String Sound;

        private boolean selected = false;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean b) {
            this.selected = b;
        }

        /**
         * The group's list must be non-null. With children [true, true, false], setting the third
         * to true makes all equal and the parent becomes true; setting the first of [true, true,
         * true] to false leaves a mix, so the parent keeps its old flag. An empty list ends with
         * state false and allSame true, so the parent is set to false.
         */
        public void setGroupSelected(XylistenLocalCatalogueEntity mCatalogueEntity, boolean b) {
            this.selected = b;
            boolean state = false;
            List<SecondariesEntity> Secondaries = mCatalogueEntity.getConfiglist();
            boolean allSame = true;
            if (Secondaries.size() == 1) {
                state = Secondaries.get(0).isSelected();
            } else {
                for (int i = 0; i < Secondaries.size(); i++) {
                    if (i == 0) {
                        state = Secondaries.get(i).isSelected();
                    } else {
                        if (state != Secondaries.get(i).isSelected()) {
                            allSame = false;
                            break;
                        }
                    }
                }
            }

            if (allSame) {
                // This also cascades the same state back down to every child, which leaves them
                // unchanged since they already match it.
                mCatalogueEntity.setSelected(state);
            }
        }

        public String getSecondTitle() {
            return Title;
        }


    }
}
