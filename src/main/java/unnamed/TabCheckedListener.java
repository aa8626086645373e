/*
 * Reacts to a tab change in the picker by building that tab's clip list and passing it to the
 * adapter, which stops any preview and clears the check mark. The first tab reuses
 * AudioInfo.getDefault(), the list the dialog starts with; the other two rebuild a fixed list on
 * every switch. After any change, even an id matching none of the three buttons, a
 * ScrollToTopRunnable is posted to bring the list back to its top.
 */
package unnamed;

import android.os.Handler;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AudioPickerDialog dialog;

    TabCheckedListener(AudioPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Returning to the first tab restores the same contents the dialog showed when it was
        // created.
        if (checkedId == dialog.rdoBtnMoods.getId()) {
            dialog.adapter.setItems(AudioInfo.getDefault());
        } else if (checkedId == dialog.rdoBtnKoreans.getId()) {
            // Korean tab: 23 entries, each pairing a label with a file name under korea/; index i
            // here becomes adapter position i, which ItemClickListener uses for the check mark.
            List<AudioInfo> koreans = new ArrayList<>();
            // Most pairs differ only by the korea/ folder prefix; the next two are the exceptions
            // in this tab.
            koreans.add(new AudioInfo("Aloha-1.mp3", "korea/Aloha-1.mp3"));
            koreans.add(new AudioInfo("Aloha-2.mp3", "korea/Aloha-2.mp3"));
            // The label keeps the apostrophe while the file name drops it, so one string cannot be
            // derived from the other.
            koreans.add(new AudioInfo("Because-I'm-Stupid-1.mp3", "korea/Because-Im-Stupid-1.mp3"));
            koreans.add(new AudioInfo("Because-I'm-Stupid-2.mp3", "korea/Because-Im-Stupid-2.mp3"));
            koreans.add(new AudioInfo("Full-House-1.mp3", "korea/Full-House-1.mp3"));
            koreans.add(new AudioInfo("Full-House-2.mp3", "korea/Full-House-2.mp3"));
            koreans.add(new AudioInfo("Help-me-Love-1.mp3", "korea/Help-me-Love-1.mp3"));
            koreans.add(new AudioInfo("Help-me-Love-2.mp3", "korea/Help-me-Love-2.mp3"));
            koreans.add(new AudioInfo("My-Memory-1.mp3", "korea/My-Memory-1.mp3"));
            koreans.add(new AudioInfo("My-Memory-2.mp3", "korea/My-Memory-2.mp3"));
            koreans.add(new AudioInfo("Reason-1.mp3", "korea/Reason-1.mp3"));
            koreans.add(new AudioInfo("Reason-2.mp3", "korea/Reason-2.mp3"));
            koreans.add(new AudioInfo("Reason-3.mp3", "korea/Reason-3.mp3"));
            // Entries follow label order, and '-' sorts before '1', which puts Snow-Flower--2
            // ahead of Snow-Flower-1.
            koreans.add(new AudioInfo("Snow-Flower--2.mp3", "korea/Snow-Flower--2.mp3"));
            koreans.add(new AudioInfo("Snow-Flower-1.mp3", "korea/Snow-Flower-1.mp3"));
            koreans.add(new AudioInfo("So-In-Love-1.mp3", "korea/So-In-Love-1.mp3"));
            koreans.add(new AudioInfo("So-In-Love-2.mp3", "korea/So-In-Love-2.mp3"));
            koreans.add(new AudioInfo("So-In-Love-3.mp3", "korea/So-In-Love-3.mp3"));
            koreans.add(new AudioInfo("So-In-Love-4.mp3", "korea/So-In-Love-4.mp3"));
            koreans.add(new AudioInfo("We-were-in-love-We-used-to-love.mp3", "korea/We-were-in-love-We-used-to-love.mp3"));
            koreans.add(new AudioInfo("Winter-Songs-1.mp3", "korea/Winter-Songs-1.mp3"));
            koreans.add(new AudioInfo("Winter-Songs-2.mp3", "korea/Winter-Songs-2.mp3"));
            koreans.add(new AudioInfo("Winter-Songs-3.mp3", "korea/Winter-Songs-3.mp3"));
            // setItems replaces the list and calls notifyDataSetChanged, so the ListView rebuilds
            // its rows from this new list.
            dialog.adapter.setItems(koreans);
        } else if (checkedId == dialog.rdoBtnVietnamese.getId()) {
            // Vietnamese tab: 62 entries whose labels carry diacritics and capitals, while most
            // file names under viet/ are lowercase ASCII with underscores.
            List<AudioInfo> vietnamese;
            vietnamese = new ArrayList<>();
            vietnamese.add(new AudioInfo("Cũng-đành-thôi-1.mp3", "viet/cung_danh_thoi_1.mp3"));
            vietnamese.add(new AudioInfo("Cũng-đành-thôi-2.mp3", "viet/cung_danh_thoi_2.mp3"));
            vietnamese.add(new AudioInfo("Cũng-đành-thôi-4.mp3", "viet/cung_danh_thoi_4.mp3"));
            vietnamese.add(new AudioInfo("Cũng-đành-thôi-5.mp3", "viet/cung_danh_thoi_5.mp3"));
            vietnamese.add(new AudioInfo("Em-Không-Là-Duy-Nhất-1.mp3", "viet/em_khong_la_duy_chat_1.mp3"));
            vietnamese.add(new AudioInfo("Em-Không-Là-Duy-Nhất-2.mp3", "viet/em_khong_la_duy_chat_2.mp3"));
            vietnamese.add(new AudioInfo("Em-Không-Là-Duy-Nhất-3.mp3", "viet/em_khong_la_duy_chat_3.mp3"));
            vietnamese.add(new AudioInfo("Em-Không-Là-Duy-Nhất-4.mp3", "viet/em_khong_la_duy_chat_4.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-1.mp3", "viet/em_la_cua_anh_1.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-2.mp3", "viet/em_la_cua_anh_2.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-3.mp3", "viet/em_la_cua_anh_3.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-4.mp3", "viet/em_la_cua_anh_4.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-5.mp3", "viet/em_la_cua_anh_5.mp3"));
            vietnamese.add(new AudioInfo("Em-Là-Của-Anh-6.mp3", "viet/em_la_cua_anh_6.mp3"));
            vietnamese.add(new AudioInfo("Giã-Từ-Trong-Cơn-Mưa-1.mp3", "viet/gia_tu_trong_con_mua_1.mp3"));
            vietnamese.add(new AudioInfo("Giã-Từ-Trong-Cơn-Mưa-2.mp3", "viet/gia_tu_trong_con_mua_2.mp3"));
            vietnamese.add(new AudioInfo("Giã-Từ-Trong-Cơn-Mưa-3.mp3", "viet/gia_tu_trong_con_mua_3.mp3"));
            vietnamese.add(new AudioInfo("Giã-Từ-Trong-Cơn-Mưa-4.mp3", "viet/gia_tu_trong_con_mua_4.mp3"));
            vietnamese.add(new AudioInfo("LẠC-NHAU-CÓ-PHẢI-MUÔN-ĐỜI-1.mp3", "viet/lac_nhau_co_phai_muon_doi_1.mp3"));
            vietnamese.add(new AudioInfo("LẠC-NHAU-CÓ-PHẢI-MUÔN-ĐỜI-2.mp3", "viet/lac_nhau_co_phai_muon_doi_2.mp3"));
            vietnamese.add(new AudioInfo("LẠC-NHAU-CÓ-PHẢI-MUÔN-ĐỜI-3.mp3", "viet/lac_nhau_co_phai_muon_doi_3.mp3"));
            // The seven labels ending in -18-cộng pair with file names whose final number counts 1
            // to 7 in list order, so PewPew-3-18-cộng pairs with PewPew-3-18-2.
            vietnamese.add(new AudioInfo("PewPew-1-18-cộng.mp3", "viet/PewPew-1-18-1.mp3"));
            vietnamese.add(new AudioInfo("PewPew-10.mp3", "viet/PewPew-10.mp3"));
            vietnamese.add(new AudioInfo("PewPew-11.mp3", "viet/PewPew-11.mp3"));
            vietnamese.add(new AudioInfo("PewPew-12.mp3", "viet/PewPew-12.mp3"));
            vietnamese.add(new AudioInfo("PewPew-13.mp3", "viet/PewPew-13.mp3"));
            vietnamese.add(new AudioInfo("PewPew-14.mp3", "viet/PewPew-14.mp3"));
            vietnamese.add(new AudioInfo("PewPew-15.mp3", "viet/PewPew-15.mp3"));
            vietnamese.add(new AudioInfo("PewPew-16.mp3", "viet/PewPew-16.mp3"));
            vietnamese.add(new AudioInfo("PewPew-17.mp3", "viet/PewPew-17.mp3"));
            vietnamese.add(new AudioInfo("PewPew-18.mp3", "viet/PewPew-18.mp3"));
            vietnamese.add(new AudioInfo("PewPew-19.mp3", "viet/PewPew-19.mp3"));
            vietnamese.add(new AudioInfo("PewPew-2.mp3", "viet/PewPew-2.mp3"));
            // Order ignores case here, which places Pewpew-20 between PewPew-2 and PewPew-3 rather
            // than after every PewPew label.
            vietnamese.add(new AudioInfo("Pewpew-20.mp3", "viet/Pewpew-20.mp3"));
            vietnamese.add(new AudioInfo("PewPew-3-18-cộng.mp3", "viet/PewPew-3-18-2.mp3"));
            vietnamese.add(new AudioInfo("PewPew-4-18-cộng.mp3", "viet/PewPew-4-18-3.mp3"));
            vietnamese.add(new AudioInfo("PewPew-5-18-cộng.mp3", "viet/PewPew-5-18-4.mp3"));
            vietnamese.add(new AudioInfo("PewPew-6-18-cộng.mp3", "viet/PewPew-6-18-5.mp3"));
            vietnamese.add(new AudioInfo("PewPew-7--18-cộng.mp3", "viet/PewPew-7--18-6.mp3"));
            vietnamese.add(new AudioInfo("PewPew-8-18-cộng.mp3", "viet/PewPew-8-18-7.mp3"));
            vietnamese.add(new AudioInfo("PewPew-9.mp3", "viet/PewPew-9.mp3"));
            vietnamese.add(new AudioInfo("THƯƠNG-MẤY-CŨNG-LÀ-NGƯỜI-DƯNG-1.mp3", "viet/thuong_may_cung_la_nguoi_dung_1.mp3"));
            vietnamese.add(new AudioInfo("THƯƠNG-MẤY-CŨNG-LÀ-NGƯỜI-DƯNG-2.mp3", "viet/thuong_may_cung_la_nguoi_dung_2.mp3"));
            vietnamese.add(new AudioInfo("THƯƠNG-MẤY-CŨNG-LÀ-NGƯỜI-DƯNG-3.mp3", "viet/thuong_may_cung_la_nguoi_dung_3.mp3"));
            vietnamese.add(new AudioInfo("THƯƠNG-MẤY-CŨNG-LÀ-NGƯỜI-DƯNG-4.mp3", "viet/thuong_may_cung_la_nguoi_dung_4.mp3"));
            vietnamese.add(new AudioInfo("Tình-Yêu-Đâu-Phải-Trò-Chơi-1.mp3", "viet/tinh_yeu_dau_phai_tro_choi_1.mp3"));
            vietnamese.add(new AudioInfo("Tình-Yêu-Đâu-Phải-Trò-Chơi-2.mp3", "viet/tinh_yeu_dau_phai_tro_choi_2.mp3"));
            vietnamese.add(new AudioInfo("Tình-Yêu-Đâu-Phải-Trò-Chơi-3.mp3", "viet/tinh_yeu_dau_phai_tro_choi_3.mp3"));
            vietnamese.add(new AudioInfo("Tình-Yêu-Đâu-Phải-Trò-Chơi-4.mp3", "viet/tinh_yeu_dau_phai_tro_choi_4.mp3"));
            // The Xa-Em file names, like the plain PewPew ones, repeat the label text after viet/
            // instead of the underscore form used above.
            vietnamese.add(new AudioInfo("Xa-Em-1.mp3", "viet/Xa-Em-1.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-2.mp3", "viet/Xa-Em-2.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-3.mp3", "viet/Xa-Em-3.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-4.mp3", "viet/Xa-Em-4.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-5.mp3", "viet/Xa-Em-5.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-6.mp3", "viet/Xa-Em-6.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-7.mp3", "viet/Xa-Em-7.mp3"));
            vietnamese.add(new AudioInfo("Xa-Em-8.mp3", "viet/Xa-Em-8.mp3"));
            // An accented capital sorts after every plain letter, so the Ánh entries come last.
            vietnamese.add(new AudioInfo("Ánh-Nắng-Của-Anh-1.mp3", "viet/anh_nang_cua_anh_1.mp3"));
            vietnamese.add(new AudioInfo("Ánh-Nắng-Của-Anh-2.mp3", "viet/anh_nang_cua_anh_2.mp3"));
            vietnamese.add(new AudioInfo("Ánh-Nắng-Của-Anh-3.mp3", "viet/anh_nang_cua_anh_3.mp3"));
            vietnamese.add(new AudioInfo("Ánh-Nắng-Của-Anh-4.mp3", "viet/anh_nang_cua_anh_4.mp3"));
            vietnamese.add(new AudioInfo("Ánh-Nắng-Của-Anh-5.mp3", "viet/anh_nang_cua_anh_5.mp3"));
            // Clips from this tab play through the same shared player; anything still playing from
            // another tab is stopped inside setItems.
            dialog.adapter.setItems(vietnamese);
        }
        // Posting with a 200 ms delay runs setSelection(0) after the ListView has had time to
        // process notifyDataSetChanged and lay out the new rows, rather than inside this callback;
        // the no-argument Handler uses the current thread's looper.
        new Handler()
                .postDelayed(
                        new ScrollToTopRunnable(this),
                        200);
    }
}
