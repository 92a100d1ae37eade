/*
 * Checks the pipe-separated wire format of Transmissao forms. A form serialized with getDados is
 * read back by setDados into an empty form, and ExtracaoDados reads the header fields straight
 * from a raw string. The header values come from the static JogoFachada state set at the start of
 * the first test, not from the form, so that state must be in place before any getDados call. A
 * last test covers Censura on chat text.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.util.Censura;

import org.junit.jupiter.api.Test;

class TransmissaoTest {

    /**
     * The facade is installed before any form is built. Table 17 and CADEIRA2 then appear in the
     * header, while CADEIRA4 travels only as the form's own field.
     */
    @Test
    void formularioVaiETornaComCabecalhoDeQuemEnviou() {
        JogoFachada.setJogoType(JogoType.TRUCO_MINEIRO);
        JogoFachada.setInstancia(new TrucoFachada(17, CadeiraMesaType.CADEIRA2));

        String dados = new TipoChamadaForm(AcaoTrucoType.SEIS, CadeiraMesaType.CADEIRA4).getDados();
        // Header fields come first (game id, message type, table, sender chair), then the form's
        // properties. getCadeiraMesaType returning CADEIRA2 below confirms that the sender chair
        // comes from the facade, not from the form.
        assertEquals("2|9|17|2|1|4", dados);

        TipoChamadaForm recebido = new TipoChamadaForm();
        recebido.setDados(dados);
        assertEquals(JogoType.TRUCO_MINEIRO, recebido.getJogoType());
        assertEquals(17, recebido.getMesaId());
        assertEquals(CadeiraMesaType.CADEIRA2, recebido.getCadeiraMesaType());
        assertEquals(AcaoTrucoType.SEIS, recebido.getAcao());
        assertEquals(CadeiraMesaType.CADEIRA4, recebido.getCadeira());

        // o getter isEscondida vem depois de getCarta, como o setter setEscondida depois de setCarta
        JogarCartaForm carta = new JogarCartaForm();
        // The hidden flag true survives the round trip, so a boolean property is written as text
        // and parsed back.
        carta.setDados(new JogarCartaForm("7O", true).getDados());
        assertEquals("7O", carta.getCarta());
        assertTrue(carta.isEscondida());

        // um getter is cuja propriedade vem antes da de um get, e um valor nulo, que vai vazio
        AvisoForm aviso = new AvisoForm();
        aviso.setAberto(true);
        aviso.setTexto("oi");
        AvisoForm avisoRecebido = new AvisoForm();
        avisoRecebido.setDados(aviso.getDados());
        assertTrue(avisoRecebido.isAberto());
        assertEquals("oi", avisoRecebido.getTexto());
        // A null card becomes an empty field between pipes, which keeps the flag after it in its
        // own slot. Message type 13 here matches the JOGAR_CARTA header read in the extraction
        // test.
        assertEquals("2|13|17|2||true", new JogarCartaForm(null, true).getDados());
    }

    /**
     * Minimal Transmissao subclass for the round trip. Besides its plain properties, it only names
     * its message type, CHAT_MESA.
     */
    static class AvisoForm extends Transmissao {

        private boolean aberto;
        /**
         * Starts empty rather than null.
         */
        private String texto = "";

        public boolean isAberto() {
            return aberto;
        }

        public void setAberto(boolean aberto) {
            this.aberto = aberto;
        }

        public String getTexto() {
            return texto;
        }

        public void setTexto(String texto) {
            this.texto = texto;
        }

        @Override
        public TransmissaoDadosType getEnvioSocketType() {
            return TransmissaoDadosType.CHAT_MESA;
        }
    }

    @Test
    void extracaoDadosLeOsCamposDoCabecalho() {
        // Raw string with game id 3, type 13, table 21 and chair 4, then a card and a hidden flag.
        // No form is involved, so the header can be read before knowing which form to build.
        String dados = "3|13|21|4|QC|false";
        assertEquals(TransmissaoDadosType.JOGAR_CARTA, ExtracaoDados.getEnvioSocketType(dados));
        assertEquals(JogoType.CACHETA, ExtracaoDados.getJogoType(dados));
        assertEquals(3, ExtracaoDados.getJogoId(dados));
        assertEquals(21, ExtracaoDados.getMesaId(dados));
        assertEquals(CadeiraMesaType.CADEIRA4, ExtracaoDados.getCadeiraMesaType(dados));
    }

    @Test
    void censuraTrocaOTextoTodoSoQuandoHaPalavraProibida() {
        // Matching ignores case, as the all-caps and capitalized inputs show. Any hit replaces the
        // whole text with a fixed marker, and text with no hit comes back unchanged.
        assertEquals("# CENSURADO #", Censura.censurar("que MERDA de jogo"));
        assertEquals("# CENSURADO #", Censura.censurar("Rola"));
        assertEquals("boa jogada, parceiro", Censura.censurar("boa jogada, parceiro"));
    }
}
