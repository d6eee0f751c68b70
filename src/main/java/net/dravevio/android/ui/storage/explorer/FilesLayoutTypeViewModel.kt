/*
 * Keeps the user's file-list layout choice as a string in the "files_list_pref" shared preferences
 * under "list_type", and DEFAULT is used when nothing is stored. switchLayoutType toggles between
 * DEFAULT and CARDS and then posts the new type to layoutChangeLiveData. setLayoutType writes the
 * value without notifying observers.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import net.dravevio.android.utils.stringPref

class FilesLayoutTypeViewModel @Inject constructor(): ViewModel() {

    private var layoutTypeString by stringPref(
            sharedPrefFilename = "files_list_pref",
            key = "list_type",
            defaultValue = HeaderFilesListAdapter.LayoutType.DEFAULT.persValue
    )

    val layoutChangeLiveData = MutableLiveData<HeaderFilesListAdapter.LayoutType>()

    fun getLayoutType(): HeaderFilesListAdapter.LayoutType {
        // The non-null assertion throws if the stored string maps to no LayoutType.
        return HeaderFilesListAdapter.LayoutType.fromValue(layoutTypeString)!!
    }

    fun setLayoutType(value: HeaderFilesListAdapter.LayoutType) {
        layoutTypeString = value.persValue
    }

    fun switchLayoutType() {
        layoutTypeString =
                if (getLayoutType() == HeaderFilesListAdapter.LayoutType.DEFAULT)
                    HeaderFilesListAdapter.LayoutType.CARDS.persValue
                else
                    HeaderFilesListAdapter.LayoutType.DEFAULT.persValue

        // Reads back the stored value, so observers receive exactly what was persisted.
        layoutChangeLiveData.postValue(getLayoutType())
    }
}
