/*
 * Empty shared parent for view models, used as the bound for BaseActivityNew's VM type.
 */
package sg.raldavan.users.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

}
