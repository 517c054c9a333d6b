/*
 * Forwards a search hit to MainActivity as a web link. The action picks the path, event or place,
 * and the matching extra supplies the id. Any other action leaves this activity showing only its
 * toolbar.
 */
package prinomex.android.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import prinomex.android.R
import prinomex.android.databinding.ActivityViewSearchResultBinding

class ViewSearchResultActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewSearchResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_search_result)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)

        intent?.apply {
            // Inside apply, this is the action string, which is compared with the companion
            // constants.
            action?.apply {
                when (this) {
                    ACTION_SHOW_EVENT -> {
                        val intent = Intent(this@ViewSearchResultActivity, MainActivity::class.java)
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("http://www.site.example/event/" + extras!!.getString(EXTRA_EVENT_ID)!!)
                        startActivity(intent)
                    }
                    ACTION_SHOW_PLACE -> {
                        val intent = Intent(this@ViewSearchResultActivity, MainActivity::class.java)
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("http://www.site.example/place/" + extras!!.getString(EXTRA_PLACE_ID)!!)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Unlike MainActivity, this still passes the item to super after going back.
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Callers start this activity with one of these actions and the matching id extra.
     */
    companion object {

        val EXTRA_EVENT_ID = "event_id"
        val EXTRA_PLACE_ID = "place_id"
        val ACTION_SHOW_EVENT = "show_event"
        val ACTION_SHOW_PLACE = "show_place"
    }
}
