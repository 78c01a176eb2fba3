/*
 * Has two uses. It is a stored user record, and through the no-argument constructor it is a reader
 * that gathers packets from paged input into a byte buffer. In the reader form, gender flags a
 * completed packet and userId holds the length of the last lacing run. readPage reads segments
 * until a packet completes or no page header can be read.
 */
package actions;

import java.io.EOFException;

import z4.hl1;
import z4.j4_2;
import z4.lo1;
import z4.po1;
import z4.uq1;

public class UserSession {
    public int userId;
    public Object nameSurname;
    public Object email;
    public int loginType;
    public boolean gender;


    public UserSession(String nameSurname, String email, int loginType,int userId, boolean gender){
        this.nameSurname=nameSurname;
        this.email=email;
        this.loginType=loginType;
        this.gender=gender;
        this.userId=userId;
    }
    // In this form the fields hold the page header, the packet buffer and the current segment index.
    public UserSession() {
        this.nameSurname = new uq1();
        this.email =  new j4_2(new byte[65025], 0);
        this.loginType = -1;
    }
    public boolean readPage(po1 input) throws EOFException, hl1 {
        if (this.gender) {
            this.gender = false;
            ((j4_2) this.email).i(0);
        }

        while(!this.gender) {
            int currentSegmentIndex = this.loginType;
            // A negative index means a new page header is needed. If either header call fails,
            // false is returned and the index stays negative.
            if (currentSegmentIndex < 0) {
                if (!((uq1) this.nameSurname).b(input, -1L) || !((uq1) this.nameSurname).c(input, true)) {
                    return false;
                }

                int pageSegmentCount = ((uq1) this.nameSurname).d;
                // With the header's low flag bit set and an empty buffer, the first lacing run is
                // folded into the count passed to f. Reading then starts just after that run.
                if ((((uq1) this.nameSurname).a & 1) == 1 && ((j4_2) this.email).m() == 0) {
                    pageSegmentCount += this.readLacingSize(0);
                    currentSegmentIndex = this.userId;
                } else {
                    currentSegmentIndex = 0;
                }

                ((lo1) input).f(pageSegmentCount,false);
                this.loginType = currentSegmentIndex;
            }

            int segmentIndex = this.readLacingSize(currentSegmentIndex);
            int segmentEndOffset = this.loginType + this.userId;
            if (segmentIndex > 0) {
                ((j4_2) this.email).k(((j4_2) this.email).m() + segmentIndex);
                ((lo1) input).j(((j4_2) this.email).b, ((j4_2) this.email).m(), segmentIndex, false);
                ((j4_2) this.email).n(((j4_2) this.email).m() + segmentIndex);
                // A run ending below 255 completes the packet. For example, lacing values 255,
                // 255, 10 give 520 bytes and end it.
                this.gender = ((uq1) this.nameSurname).f[segmentEndOffset - 1] != 255;
            }

            // Reaching segment count c uses up the page, so the index becomes -1.
            if (segmentEndOffset == ((uq1) this.nameSurname).c) {
                segmentEndOffset = -1;
            }

            this.loginType = segmentEndOffset;
        }

        return true;
    }

    // Sums lacing values from the given segment until one is below 255.
    public int readLacingSize(int startOffset) {
        int lacingSize = 0;
        this.userId = 0;

        int segmentValue;
        do {
            // Also stops at the page's segment count, returning a partial sum and leaving userId
            // as the number of values read.
            if (startOffset + this.userId >= ((uq1) this.nameSurname).c) {
                break;
            }

            segmentValue = ((uq1) this.nameSurname).f[startOffset + this.userId++];
            lacingSize += segmentValue;
        } while(segmentValue == 255);

        return lacingSize;
    }
}
